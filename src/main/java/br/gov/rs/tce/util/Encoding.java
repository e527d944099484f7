/*
 * Converts between String and byte[] using a named charset, ISO-8859-1 by default. Each call
 * creates a new encoder or decoder. Their default action on malformed or unmappable input is to
 * throw CharacterCodingException, which is logged and rethrown as EncodingException. An unknown
 * charset name makes Charset.forName throw an unchecked exception, which is not caught here.
 */
package br.gov.rs.tce.util;

import br.gov.rs.tce.util.exception.EncodingException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Encoding {

	static Log LOG = LogFactory.getLog(Encoding.class.getClass());

	public static final String DEFAULT_ENCODING = "ISO-8859-1";
	
	public byte[] encode(String data) throws EncodingException{
		return encode(data,DEFAULT_ENCODING);
	}
	
	public byte[] encode(String data,String charsetName) throws EncodingException{
		try {
			Charset charset = Charset.forName(charsetName);
			CharsetEncoder encoder = charset.newEncoder();
			CharBuffer charBuffer = null;
			synchronized(Encoding.class){
				charBuffer = CharBuffer.wrap(data.toCharArray());
			}
			ByteBuffer byteBuffer = encoder.encode(charBuffer);
			// Returns null, not an exception, when the result buffer has no accessible backing
			// array.
			if(!byteBuffer.hasArray()){
				return null;
			}
			// Copies only the remaining bytes, because the backing array can be larger than the
			// encoded output.
			byte[] result = new byte[byteBuffer.remaining()];
			byteBuffer.get(result);
			return result;
		} catch (CharacterCodingException e) {
			LOG.warn("Erro ao usar o charset '"+charsetName+"' para codificacao! Verifique se ele deve ser utilizado nesse contexto",e);
			throw new EncodingException("Erro ao usar o charset '"+charsetName+"' para codificacao! Verifique se ele deve ser utilizado nesse contexto",e);
		}
	}

	public String decode(byte[] data) throws EncodingException{
		return decode(data,DEFAULT_ENCODING);
	}
	
	public String decode(byte[] data,String charsetName) throws EncodingException{
		try {
			Charset charset = Charset.forName(charsetName);
			CharsetDecoder decoder = charset.newDecoder();
			ByteBuffer byteBuffer = null;
			synchronized(Encoding.class){
				byteBuffer = ByteBuffer.wrap(data);
			}
			// With the ISO-8859-1 default this cannot fail, since that charset maps every one of
			// the 256 byte values to a character.
			CharBuffer charBuffer = decoder.decode(byteBuffer);
			return charBuffer.toString();
		} catch (CharacterCodingException e) {
			LOG.warn("Erro ao usar o charset '"+charsetName+"' para decodificacao! Verifique se ele deve ser utilizado nesse contexto",e);
			throw new EncodingException("Erro ao usar o charset '"+charsetName+"' para decodificacao! Verifique se ele deve ser utilizado nesse contexto",e);
		}
	}
}
