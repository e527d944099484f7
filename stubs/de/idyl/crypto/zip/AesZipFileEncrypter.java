/*
 * Stand-in for de.idyl.crypto.zip.AesZipFileEncrypter (the WinZip AES zip writer of the old
 * winzipaes releases, which no registry serves under this name). It hands every call on to the
 * served de.idyl:winzipaes 1.0.1 (package de.idyl.winzipaes) with its Bouncy Castle encrypter.
 */
package de.idyl.crypto.zip;

import de.idyl.winzipaes.impl.AESEncrypterBC;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AesZipFileEncrypter {

    private final de.idyl.winzipaes.AesZipFileEncrypter encrypter;

    public AesZipFileEncrypter(OutputStream out) throws IOException {
        encrypter = new de.idyl.winzipaes.AesZipFileEncrypter(out, new AESEncrypterBC());
    }

    /** Adds one entry, AES-256 encrypted with the given password. */
    public void add(String name, InputStream in, String password) throws IOException {
        encrypter.add(name, in, password);
    }

    /** Writes the central directory and closes the output. */
    public void close() throws IOException {
        encrypter.close();
    }
}
