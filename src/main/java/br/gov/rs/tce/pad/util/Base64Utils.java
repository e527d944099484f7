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
     * @throws IllegalArgumentException se o texto não for Base64 válido.
     */
    public static byte[] base64Decode(String texto) {
        if (texto == null) {
            return null;
        }
        return Base64.getDecoder().decode(texto);
    }
}
