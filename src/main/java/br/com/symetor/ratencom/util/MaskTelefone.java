/*
 * Formats an EditText's digits into a phone mask as the user types. It uses (##)####-#### and
 * switches to (##)#####-#### once more than 10 characters remain after stripping. On each change
 * it strips the mask characters, rebuilds the text against the chosen mask, and writes it back
 * when a mask character is present. isUpdating makes the resulting echo callback only record old.
 * insert returns an independent watcher for any mask.
 */
package br.com.symetor.ratencom.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Classe responável por formatar uma string em formato de telefone ou celular
 */
public class MaskTelefone implements TextWatcher {

    private boolean isUpdating;
    private String old;
    private EditText editText;

    public MaskTelefone(EditText editText) {
        this.editText = editText;
    }

    /**
     * Remover a máscara da string
     * @param s string
     * @return string sem a máscara
     */
    public static String removerMascara(String s) {
        return s.replaceAll("[\\.\\-/\\(\\)]", "");
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        String str = removerMascara(s.toString());
        String mascara = "";
        if (isUpdating) {
            old = str;
            isUpdating = false;
            return;
        }

        // Example: the 10 digits 1133334444 give (11)3333-4444. An 11th digit switches to the
        // longer mask, so 11987654321 gives (11)98765-4321.
        String phone = str.length() <= 10 ? "(##)####-####" : "(##)#####-####";
        int i3 = 0;
        for (char m : phone.toCharArray()) {
            // Literals, the opening parenthesis included, are placed only when a digit follows and
            // the digit count has changed. If the count is unchanged, the loop only copies digits,
            // leaving no mask character and so no rewrite.
            if (m != '#'
                    && i3 < str.length()        /* posição da string para acessar */
                    && old != null
                    && str.length() != old.length()) {
                mascara += m;
                continue;
            }

            try {

                mascara += str.charAt(i3);
                i3++;
            } catch (Exception e) {
                break;
            }
        }

        // old is recorded on every pass, whether or not the text is rewritten.
        old = str;
        if (!mascara.equals("") && removerMascara(mascara).length() < mascara.length()) {
            isUpdating = true;
            editText.setText(mascara);
            editText.setSelection(mascara.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        //nao é relevante
    }

    @Override
    public void afterTextChanged(Editable s) {
        //nao é relevante
    }


    /**
     * Strips the same five characters as removerMascara.
     */
    public static String unmask(String s) {
        return s.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "").replaceAll("[)]", "");
    }

    public static TextWatcher insert(final String mask, final EditText ediTxt) {

        return new TextWatcher() {
            boolean isUpdating;
            String old = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = unmask(s.toString());
                String mascara = "";
                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }

                int i = 0;
                for (char m : mask.toCharArray()) {
                    // old starts empty, so literals are inserted from the first keystroke whenever
                    // the text grows, even right after the last digit. When the text shrinks,
                    // digits take the literal positions.
                    if (m != '#' && str.length() > old.length()) {
                        mascara += m;
                        continue;
                    }
                    try {
                        mascara += str.charAt(i);
                        i++;
                    } catch (Exception e) {
                        break;
                    }
                }

                isUpdating = true;
                ediTxt.setText(mascara);
                ediTxt.setSelection(mascara.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

}
