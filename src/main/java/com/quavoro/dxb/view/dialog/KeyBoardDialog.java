/*
 * A phone dial pad anchored to the bottom of the screen, stretched to the screen width on show. A
 * 12-key grid appends characters to the number display, the delete key removes the last one, and
 * the back key closes. The call key hands a non-empty number to the optional ViewListener.
 * getKeyBoards builds the key models in grid order and KeyBoardAdapter renders each one with its
 * number and letters. onItemClick maps the tapped position back to its model through the same
 * adapter.
 */
package com.quavoro.dxb.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.view.widget.BasePanel;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView et_numbers = null;
    private ImageButton img_back = null;
    private ImageButton btn_call = null;
    private Context context = null;
    private GridView gvKey;
    private KeyBoardAdapter commonAdapter;
    private ViewListener mViewListener;
    private ImageButton img_delete;

    public KeyBoardDialog(Context context) {
        super(context, R.layout.popwin_keyboad);
        this.context = context;
    }

    @Override
    protected void bindView(View v) {
        super.bindView(v);
        et_numbers = (TextView) v.findViewById(R.id.et_numbers);
        img_back = (ImageButton) v.findViewById(R.id.img_back);
        img_delete = (ImageButton) v.findViewById(R.id.img_delete);
        btn_call =  (ImageButton) v.findViewById(R.id.btn_call);
        gvKey = (GridView) v.findViewById(R.id.gv_key);
        // A new adapter with fresh models is built on every bind, so no key state survives between
        // bindings.
        commonAdapter = new KeyBoardAdapter(context, getKeyBoards());
        gvKey.setAdapter(commonAdapter);
        gvKey.setOnItemClickListener(this);
        img_back.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        img_back.setColorFilter(context.getResources().getColor(R.color.color_8298b9));
        img_delete.setColorFilter(context.getResources().getColor(R.color.color_8298b9));
    }

    /**
     * Builds 12 models in keypad reading order: 1 to 9, then *, 0, #. A grid position therefore
     * indexes its own key directly; for example, zero-based position 9 is "*".
     */
    private List<KeyBoardModel> getKeyBoards() {
        List<KeyBoardModel> keyBoards = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            KeyBoardModel model = new KeyBoardModel();
            // Cases run from 1 to 12 in grid order. * and # never get letters, so their ABC stays
            // null. 0 carries "+" as its secondary text.
            switch (i) {
                case 1:
                    model.setNumber("1");
                    model.setABC("");
                    break;
                case 2:
                    model.setNumber("2");
                    model.setABC("ABC");
                    break;
                case 3:
                    model.setNumber("3");
                    model.setABC("DEF");
                    break;
                case 4:
                    model.setNumber("4");
                    model.setABC("GHI");
                    break;
                case 5:
                    model.setNumber("5");
                    model.setABC("JKL");
                    break;
                case 6:
                    model.setNumber("6");
                    model.setABC("MNO");
                    break;
                case 7:
                    model.setNumber("7");
                    model.setABC("PQRS");
                    break;
                case 8:
                    model.setNumber("8");
                    model.setABC("TUV");
                    break;
                case 9:
                    model.setNumber("9");
                    model.setABC("WXYZ");
                    break;
                case 10:
                    model.setNumber("*");
                    break;
                case 11:
                    model.setNumber("0");
                    model.setABC("+");
                    break;
                case 12:
                    model.setNumber("#");
                    break;
            }
            keyBoards.add(model);
        }
        return keyBoards;
    }

    /**
     * Number and ABC stay null unless set. getKeyBoards always sets Number but leaves ABC unset
     * for * and #.
     */
    public class KeyBoardModel {
        String Number;
        String ABC;

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getABC() {
            return ABC;
        }

        public void setABC(String ABC) {
            this.ABC = ABC;
        }
    }

    /**
     * Appends to whatever the display already shows; for example, "12" plus "3" gives "123".
     */
    private void change(String str) {
        StringBuffer sb = new StringBuffer(et_numbers.getText());
        sb.append(str);
        et_numbers.setText(sb);
    }

    /**
     * Three cases: more than one char drops the last ("123" becomes "12"), an empty display is
     * left as is, and a single char is cleared.
     */
    private void delete() {
        if (et_numbers.getText() != null && et_numbers.getText().length() > 1) {
            StringBuffer sb = new StringBuffer(et_numbers.getText());
            String str = sb.substring(0, sb.length() -1);
            et_numbers.setText(str);
        } else if (et_numbers.getText() == null || "".equals(et_numbers.getText())) {

        } else {
            // Reached only for exactly one character, which is cleared.
            et_numbers.setText("");
        }
    }

    /**
     * Each time the dialog is shown, after the base show, the window width is set to the full
     * screen width.
     */
    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth();    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the adapter's list in the order getKeyBoards built it, so the
        // tapped key's number is appended to the display.
        KeyBoardModel model = (KeyBoardModel) commonAdapter.getItem(position);
        change(model.getNumber());
    }

    private class KeyBoardAdapter extends BaseAdapter {

        Context context;
        List<KeyBoardModel> keyBoardModels;

        public KeyBoardAdapter(Context context, List<KeyBoardModel> keyBoardModels) {

            this.context = context;
            this.keyBoardModels = keyBoardModels;
        }

        @Override
        public int getCount() {
            return keyBoardModels.size();
        }

        @Override
        public Object getItem(int position) {
            return keyBoardModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the click handling uses only the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyBoardModel keyBoardModel = keyBoardModels.get(position);
            Panel holder = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            // A view is inflated only when there is none to recycle. Its Panel is cached in the
            // tag so later rows reuse the same lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_keyboard, null);
                holder = new Panel(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Panel) convertView.getTag();
            }
            // Every model from getKeyBoards has a number, so concatenating with an empty string
            // just yields that number as a String.
            String Number = keyBoardModel.getNumber() + "";  // item的编号
            holder.tvNum.setText(Number);
            holder.tvABC.setText(keyBoardModel.getABC());
            // INVISIBLE hides the letters of * and # but keeps their space, so all keys line up.
            // Other keys set VISIBLE again because a recycled view may come from * or #.
            if (Number.equals("*")) {
                holder.tvABC.setVisibility(View.INVISIBLE);
            } else if (Number.equals("#")) {
                holder.tvABC.setVisibility(View.INVISIBLE);
            } else {
                holder.tvABC.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class Panel extends BasePanel {
            TextView tvNum;
            TextView tvABC;

            public Panel(View view) {
                super(view);
                tvNum = (TextView) view.findViewById(R.id.tv_number);
                tvABC = (TextView) view.findViewById(R.id.tv_abc);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but each clicked view matches at most one of them.
        if (view == img_back) {
            dismiss();
        }
        if (view == btn_call) {
            // A non-empty number goes to the listener if one is set, and the display is then
            // cleared. The dialog closes even when nothing was typed.
            String s = et_numbers.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                if (mViewListener != null)
                    mViewListener.call(s);
                et_numbers.setText("");
            }
            dismiss();
        }
        if (view == img_delete) {
            delete();
        }

    }

    public KeyBoardDialog setViewListener(ViewListener vl) {
        this.mViewListener = vl;
        return this;
    }

    public interface ViewListener {
        void call(String telNum);
    }

    /**
     * The dialog sits at the bottom and is cancelled by the back key or an outside touch.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }
}
