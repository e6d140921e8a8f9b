package br.com.symetor.ratencom.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Classe que realiza criptografia
 */
public class Criptografia {

    public static final String SHA256 = "SHA-256";

    /**
     * Realiza a criptografia XOR
     * @param palavra
     * @return String com valor criptografado separado por vírgula
     */
    public static String criptografar(String palavra) {
        String valorCriptografado = "";
        long codigoCaractere;
        int p = 6, j = 0;

        for (int i = 0; i < palavra.length(); i++) {
            if (j == p)
                j = 0;

            codigoCaractere = Long.parseLong(String.format("%08d", Long.parseLong(Integer.toBinaryString(palavra.charAt(i)))));
            // A character above 255 has more than 8 binary digits, and the key's digits are padded to the same width.
            String largura = "%0" + Math.max(8, String.valueOf(codigoCaractere).length()) + "d";

            valorCriptografado = String.format("%s%s", valorCriptografado, ouExclusivo(String.format(largura, codigoCaractere),
                    String.format(largura, Integer.parseInt(Integer.toBinaryString(Constantes.CHAVE_CRIPTOGRAFIA.charAt(j))))));
            valorCriptografado += ",";
            j++;
        }

        return valorCriptografado.isEmpty() ? valorCriptografado : valorCriptografado.substring(0, valorCriptografado.length() - 1);
    }

    /**
     * Realiza o XOR em valor1 e valor2
     * @param valor1
     * @param valor2
     * @return String com o resultado do XOR
     */
    private static String ouExclusivo(String valor1, String valor2) {
        String retorno = "";

        for (int i = 0; i < valor1.length(); i++)
            retorno = String.format("%s%s", retorno, Integer.parseInt(String.valueOf(valor1.charAt(i))) ^ Integer.parseInt(String.valueOf(valor2.charAt(i))));

        return retorno;
    }

    public static String gerarHash(String message, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(message.getBytes(StandardCharsets.UTF_8));
            return stringHexa(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String stringHexa(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            int parteAlta = ((b >> 4) & 0xf) << 4;
            int parteBaixa = b & 0xf;

            if (parteAlta == 0)
                sb.append('0');

            sb.append(Integer.toHexString(parteAlta | parteBaixa));
        }

        return sb.toString();
    }

}
