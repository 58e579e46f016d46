// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.helpdesk.model), written for this app; not the SDK's code.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(String nameSpace) {
        return new VisitorInfo();
    }
}
