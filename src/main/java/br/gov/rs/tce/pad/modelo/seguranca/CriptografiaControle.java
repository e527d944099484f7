package br.gov.rs.tce.pad.modelo.seguranca;

import br.gov.rs.tce.pad.excecao.SegurancaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Criptografia simétrica dos arquivos da remessa e do código de desabilitação de regras.
 * <p>
 * Cifra de bloco de 64 bits (DESede/CBC) com preenchimento PKCS5: um texto de 23 a 27 caracteres
 * cifrado ocupa 24 ou 32 bytes, ou seja 32 ou 44 caracteres em Base64, os tamanhos de código que
 * Remessa aceita. A chave e o vetor de inicialização são derivados do SHA-256 da chave informada.
 * Uma chave errada é recusada com SegurancaException pelo preenchimento inválido.
 */
public class CriptografiaControle {

    private static final Log log = LogFactory.getLog(CriptografiaControle.class);

    private static final String ALGORITMO = "DESede";

    private static final String TRANSFORMACAO = "DESede/CBC/PKCS5Padding";

    private static final String ALGORITMO_DERIVACAO_CHAVE = "SHA-256";

    /**
     * Any size works, because update keeps partial blocks for the next call or for doFinal.
     */
    private static final int TAMANHO_BUFFER = 8 * 1024;

    public static void criptografa(File origem, File destino, String chave)
            throws SegurancaException, FileNotFoundException {
        processaArquivo(Cipher.ENCRYPT_MODE, origem, destino, chave);
    }

    public static void descriptografa(File origem, File destino, String chave)
            throws SegurancaException, FileNotFoundException {
        processaArquivo(Cipher.DECRYPT_MODE, origem, destino, chave);
    }

    public static String descriptografaTexto(byte[] dados, String chave) throws SegurancaException {
        try {
            // Decrypts the whole array at once, and the plain bytes are read as UTF-8. A wrong key
            // fails in doFinal and is wrapped.
            return new String(criaCipher(Cipher.DECRYPT_MODE, chave).doFinal(dados), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SegurancaException(e);
        }
    }

    private static void processaArquivo(int modo, File origem, File destino, String chave)
            throws SegurancaException, FileNotFoundException {
        // A missing origin throws FileNotFoundException before anything is created at the
        // destination.
        InputStream in = new FileInputStream(origem);
        boolean ok = false;
        try {
            Cipher cipher = criaCipher(modo, chave);
            // Opened only after the cipher is built, so a failure to build it leaves no
            // destination file.
            OutputStream out = new FileOutputStream(destino);
            try {
                byte[] buffer = new byte[TAMANHO_BUFFER];
                int lidos;
                while ((lidos = in.read(buffer)) > 0) {
                    // update returns null while less than one 8-byte block is buffered. The rest
                    // comes out of doFinal.
                    byte[] parte = cipher.update(buffer, 0, lidos);
                    if (parte != null) {
                        out.write(parte);
                    }
                }
                // On encryption, doFinal adds the padding. On decryption it checks the padding,
                // and a wrong key fails here with ok still false, so the output is deleted.
                out.write(cipher.doFinal());
                ok = true;
            } finally {
                out.close();
                // Um arquivo incompleto (chave errada, erro de leitura) não fica no destino.
                if (!ok) {
                    destino.delete();
                }
            }
        } catch (FileNotFoundException e) {
            // Rethrown as is. As an IOException it would otherwise be wrapped by the next catch.
            throw e;
        } catch (IOException e) {
            throw new SegurancaException(e);
        } catch (GeneralSecurityException e) {
            log.warn("Falha ao " + (modo == Cipher.ENCRYPT_MODE ? "criptografar " : "descriptografar ") + origem + ": " + e);
            throw new SegurancaException(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                log.warn("Erro ao fechar " + origem, e);
            }
        }
    }

    private static Cipher criaCipher(int modo, String chave) throws GeneralSecurityException {
        // UTF-8 keeps the derived key the same on every platform. A null key throws
        // NullPointerException.
        byte[] hash = MessageDigest.getInstance(ALGORITMO_DERIVACAO_CHAVE).digest(chave.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMACAO);
        // Bytes 0 to 23 of the 32-byte hash form the DESede key, and bytes 24 to 31 the IV. A
        // given key therefore always gives the same IV. Changing this split makes existing files
        // unreadable.
        cipher.init(modo, new SecretKeySpec(hash, 0, 24, ALGORITMO), new IvParameterSpec(hash, 24, 8));
        return cipher;
    }
}
