package com.oi.codigital.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Utilitário para aplicação de máscaras a campos numéricos e telefônicos.
 * <p>
 * Exemplo de uso básico:
 * <pre>
 * editText.addTextChangedListener(new MaskUtils().createMaskWatcher("##.##-##.###-##", editText));
 * </pre>
 * Ou para campo de telefone:
 * <pre>
 * editText.addTextChangedListener(new MaskUtils().createPhoneWatcher(editText));
 * </pre>
 */
public class MaskUtils {

    /**
     * Cria um TextWatcher que aplica uma máscara personalizada ao campo informado.
     *
     * @param mask     máscara desejada, usar '#' para representar dígitos.
     *                 Exemplo: "##.##-##.###-##"
     * @param editText campo de texto onde a máscara será aplicada.
     * @return instância de {@link TextWatcher} pronta para uso.
     */
    public TextWatcher createMaskWatcher(final String mask, EditText editText) {
        return new TextWatcher() {

            // Estado anterior sem formatação (apenas dígitos) para detectar remoções.
            String _previousValue = "";

            // Flag que informa ao TextWatcher para ignorar a próxima alteração programática.
            boolean _ignoreChange = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Extrai apenas os dígitos digitados/atualizados.
                String value = stripFormatting(s.toString());

                // Se nenhum caractere foi adicionado (ex.: backspace), não precisamos aplicar máscara.
                if (count == 0) {
                    _ignoreChange = true;
                }

                if (_ignoreChange) {
                    _previousValue = value;
                    _ignoreChange = false;
                    return;
                }

                // Aplica a máscara somente aos dígitos obtidos.
                String masked = applyMask(value, _previousValue, mask);

                // Atualiza o campo preservando seleção ao final da string.
                _ignoreChange = true;

                editText.setText(masked);
                editText.setSelection(masked.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Não utilizado, mas obrigatório pela interface.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Não utilizado.
            }
        };
    }

    /**
     * Cria um TextWatcher específico para números de telefone (fixo ou celular).
     * A máscara é escolhida automaticamente de acordo com a quantidade de dígitos digitados.
     *
     * @param editText campo de texto onde a máscara será aplicada.
     * @return instância de {@link TextWatcher} pronta para uso.
     */
    public TextWatcher createPhoneWatcher(EditText editText) {

        return new TextWatcher() {

            // Estado anterior sem formatação (apenas dígitos) para detectar remoções.
            String currentValue = "";

            // Flag que informa ao TextWatcher para ignorar a próxima alteração programática.
            boolean currentFlag = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Extrai apenas dígitos.
                String value = digitsOnly(s.toString());

                String selectedMask = selectPhoneMask(value);

                // 9 dígitos: "#####-####"
                // 10 dígitos: "(##)####-####"
                // 11 dígitos: "(##)#####-####"
                switch (value.length()) {
                    case 9:
                        selectedMask = "#####-####";
                        break;
                    case 10:
                        selectedMask = "(##)####-####";
                        break;
                    case 11:
                        selectedMask = "(##)#####-####";
                        break;
                    default:
                        // Mantém máscara padrão já definida.
                        break;

                }

                // Evita reprocessar durante alterações programadas
                if (currentFlag) {
                    currentValue = value;
                    currentFlag = false;
                    return;
                }

                // Aplica máscara dinamicamente.
                String maskedValue = "";
                int i = 0;
                for (char m : selectedMask.toCharArray()) {
                    if (m != '#' && value.length() > currentValue.length()) {
                        maskedValue += m;
                        continue;
                    } else if (m != '#' && value.length() < currentValue.length() && value.length() != i) {
                        maskedValue += m;
                        continue;
                    }

                    try {
                        // Insere o próximo dígito na posição da máscara.
                        maskedValue += value.charAt(i);
                    } catch (Exception e) {
                        break;
                    }
                    i++;
                }

                // Atualiza o campo preservando seleção ao final da string.
                currentFlag = true;

                editText.setText(maskedValue);
                editText.setSelection(maskedValue.length());


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Não utilizado.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Não utilizado.
            }
        };

    }

    /**
     * Seleciona a máscara de telefone padrão de acordo com a quantidade de dígitos numéricos.
     *
     * Regras:
     * mais de 11 dígitos -> (##)#####-####
     * demais tamanhos    -> ####-####
     */
    private static String selectPhoneMask(String digits) {
        return (digits.length() > 11) ? "(##)#####-####" : "####-####";
    }

    /**
     * Remove todos os caracteres não numéricos da string fornecida.
     * Útil para calcular o tamanho real do número digitado.
     *
     * @param str string original com possíveis caracteres de máscara
     * @return apenas os dígitos (0-9) da string original
     */
    public static String digitsOnly(String str) {
        return str.replaceAll("[^0-9]*", "");
    }

    /**
     * Aplica a máscara informada à string de dígitos atual.
     * Caracteres especiais presentes na máscara (ex.: '.', '-', '/') são
     * inseridos automaticamente conforme o fluxo de digitação.
     *
     * @param data       valor atual somente com dígitos
     * @param oldData    valor anterior somente com dígitos (estado anterior)
     * @param symbolMask máscara utilizando '#' para posições de dígitos
     * @return string formatada conforme a máscara
     */
    public String applyMask(final String data, final String oldData, String symbolMask) {
        String maskedValue = "";

        char[] maskChars = symbolMask.toCharArray();

        int i = 0;
        for (char m : maskChars) {
            if (m != '#' && data.length() > oldData.length()) {
                maskedValue += m;
                continue;
            } else if (m != '#' && data.length() < oldData.length() && data.length() != i) {
                maskedValue += m;
                continue;
            }

            try {
                // Insere o próximo dígito na posição da máscara.
                maskedValue += data.charAt(i);
            } catch (Exception e) {
                break;
            }
            i++;
        }

        return maskedValue;

    }

    /**
     * Remove qualquer caractere que não seja um dígito (0-9).
     *
     * @param str string original
     * @return apenas dígitos (0-9)
     */
    public String stripFormatting(String str) {
        if (str == null) str = "";

        // Remove máscara (pontos, hífens, parênteses, barras, espaços, asteriscos, vírgulas)
        return str.replace(".", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("/", "")
                .replace(" ", "")
                .replace("*", "")
                .replace(",", "")

                // Remove qualquer caractere restante que não seja dígito
                .replaceAll("[^0-9]", "");
    }
}
