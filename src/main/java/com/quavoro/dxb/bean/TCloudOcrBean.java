/*
 * Models a text-detection reply nested one level under Response: a language, a request id, an
 * optional error with code and message, and a list of detected text entries. Field names keep
 * their capitalised spelling, such as DetectedText, and the classes only store and return values.
 */
package com.quavoro.dxb.bean;

import java.util.List;

public class TCloudOcrBean {

    /**
     * A reply without a Response key leaves this null, and none of the nested values can then be
     * reached.
     */
    private ResponseBean Response;

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public static class ResponseBean {

        private String Language;
        private String RequestId;
        /**
         * Error and TextDetections are independent fields. Nothing here stops both from being set
         * or both from being null, so the presence of one says nothing about the other.
         */
        private ErrorBean Error;
        private List<TextDetectionsBean> TextDetections;

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String Language) {
            this.Language = Language;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public ErrorBean getError() {
            return Error;
        }

        public void setError(ErrorBean Error) {
            this.Error = Error;
        }

        public List<TextDetectionsBean> getTextDetections() {
            return TextDetections;
        }

        public void setTextDetections(List<TextDetectionsBean> TextDetections) {
            this.TextDetections = TextDetections;
        }

        public static class ErrorBean {

            private String Code;
            private String Message;

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String Message) {
                this.Message = Message;
            }
        }

        public static class TextDetectionsBean {

            private String DetectedText;
            /**
             * Because this is an int, a fractional confidence cannot be stored here, and an absent
             * one reads as 0.
             */
            private int Confidence;
            /**
             * This is held as an untyped Object, so its shape is whatever the mapper produced, and
             * code using it must cast or inspect it.
             */
            private Object Polygon;
            private String AdvancedInfo;

            public String getDetectedText() {
                return DetectedText;
            }

            public void setDetectedText(String DetectedText) {
                this.DetectedText = DetectedText;
            }

            public int getConfidence() {
                return Confidence;
            }

            public void setConfidence(int Confidence) {
                this.Confidence = Confidence;
            }

            public Object getPolygon() {
                return Polygon;
            }

            public void setPolygon(Object Polygon) {
                this.Polygon = Polygon;
            }

            public String getAdvancedInfo() {
                return AdvancedInfo;
            }

            public void setAdvancedInfo(String AdvancedInfo) {
                this.AdvancedInfo = AdvancedInfo;
            }
        }
    }
}
