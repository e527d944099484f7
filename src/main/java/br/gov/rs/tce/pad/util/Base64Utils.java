package br.gov.rs.tce.pad.util;

import java.util.Base64;

/**
 * Codifica e decodifica digests e codigos em Base64 padrão (RFC 4648, sem quebras de linha).
 * Um valor nulo resulta em nulo.
 */
public class Base64Utils {

    public static String base64Encode(byte[] dados) {
        if (dados == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(dados);
    }

    /**
     * Caracteres fora do alfabeto Base64 (e o enchimento) são ignorados, assim como um último
     * caractere que sozinho não forma um byte; quem chama valida o conteúdo decodificado.
     */
    public static byte[] base64Decode(String texto) {
        if (texto == null) {
            return null;
        }
        // Line breaks, spaces, '=' padding and any other character outside the alphabet are
        // removed before decoding.
        String limpo = texto.replaceAll("[^A-Za-z0-9+/]", "");
        // A cleaned length of 4n+1 would make the decoder throw IllegalArgumentException, so 9
        // characters become 8. Empty input gives an empty array.
        return Base64.getDecoder().decode(limpo.substring(0, limpo.length() - (limpo.length() % 4 == 1 ? 1 : 0)));
    }
}
