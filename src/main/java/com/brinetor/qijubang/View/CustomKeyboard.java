/*
 * Drives a custom on-screen keyboard for entering amounts into an EditText, applying each key
 * press to the text at the cursor. hasePoint records whether the text holds a decimal point so
 * only one can be entered, and only the delete, clear and dot keys change it; text set into the
 * EditText by other code does not update it. showKeyboard and hideKeyboard toggle the keyboard
 * view, which takes no space while hidden.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.brinetor.qijubang.R;

public class CustomKeyboard {
    private MyKeyboardView mKeyboardView;
    private Keyboard mKeyboard;
    private EditText mEdittext;
    /**
     * True once a dot has been inserted and not yet removed by the keyboard.
     */
    private boolean hasePoint=false;


    public CustomKeyboard(Context context, MyKeyboardView keyboardView, EditText editText) {
        mEdittext = editText;
        mKeyboard = new Keyboard(context,R.xml.keyboard);
        mKeyboardView = keyboardView;
        mKeyboardView.setContext(context);
        mKeyboardView.setKeyboard(mKeyboard);
        // Turns off the popup that would enlarge each key as it is pressed.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(actionListener);
    }

    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEdittext.getText();
            // All edits use the cursor position, not the end of the text, so an amount can be
            // corrected in the middle.
            int start = mEdittext.getSelectionStart();
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE://删除键
                    if (editable != null && editable.length() > 0) {
                        // Removes the character before the cursor, and nothing when the cursor is
                        // at the start; if that character is the dot the flag is cleared so a new
                        // dot can be typed, e.g. "12.5" with the cursor after the dot becomes
                        // "125".
                        if (start>0){
                            if (editable.toString().substring(start-1,start).equals(".")){
                                hasePoint=false;
                            }
                            editable.delete(start -1, start);
                        }
                    }
                    break;
                case 9995://清空键
                    hasePoint=false;
                    mEdittext.setText("");
                    break;
                case 9994://光标左移键
                    if (start > 0) {
                        mEdittext.setSelection(start - 1);
                    }
                    break;
                case 9996://光标右移键
                    if (start < mEdittext.length()) {
                        mEdittext.setSelection(start + 1);
                    }
                    break;
                case 88://小数点
                    if (!hasePoint) {
                        hasePoint = true;
                        editable.insert(start, ".");
                        // A dot at the very start is taken back at once and the flag reset, so an
                        // amount never begins with "."; a dot after digits, as in "12" to "12.",
                        // stays.
                        if (editable.toString().startsWith(".")){
                            hasePoint=false;
                            editable.delete(0,1);
                        }

                    }
                    break;
                default://数字键
                    if (hasePoint){
                        int dex = editable.toString().indexOf(".");
                        // This limits input to two decimals. For example, "3.14" has length 4 and
                        // the dot at 1, so 4 - 1 = 3 rejects the key, as does any longer
                        // fraction left by a dot placed mid-number. The check uses the whole
                        // text, so digits typed before the dot are also rejected at that point.
                        if ((editable.length()-dex)>=3){
                            return;
                        }
                    }
                    // The key code is inserted as its character, so digit keys in the keyboard
                    // layout must use the character codes of their digits.
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * 显示键盘的方法
     */
    public void showKeyboard() {
        if (mKeyboardView.getVisibility() != View.VISIBLE){
            mKeyboardView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 隐藏键盘的方法
     */
    public void hideKeyboard() {
       // GONE rather than INVISIBLE, so the layout reclaims the keyboard's space.
       if (mKeyboardView.getVisibility() == View.VISIBLE){
           mKeyboardView.setVisibility(View.GONE);
       }
    }

    public boolean isShowKeyboard(){
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        if (mKeyboardView.getVisibility() == View.VISIBLE){
            return true;
        }else {
            return false;
        }
    }
}
