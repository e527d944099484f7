package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.excecao.CompactacaoException;
import br.gov.rs.tce.pad.excecao.OrigemEDestinoIdenticosException;

import de.idyl.crypto.zip.AesZipFileEncrypter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.event.ChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for zipping and unzipping files, splitting a file into numbered parts and rebuilding it,
 * and copying files with progress events. The copy methods use the instance fields, so those
 * fields carry over between calls on the same instance.
 */
public final class CompactacaoHelper {

	static final int BUFFER = 2048;

	protected static final Log log = LogFactory.getLog(CompactacaoHelper.class);

	private int situacaoDisquete = 0;

	private boolean _situacao = true;

	private long tamanhoArquivo = 1;

	private long actual = 0;

	/**
	 * Compacta um unico arquivo no arquivo ZIP informado
	 * 
	 * @param arquivo
	 *            Arquivo a ser compactado
	 * @param arquivoDestino
	 *            Arquivo compactado de destino
	 */
	public void compacta(File arquivo, File arquivoDestino)
			throws CompactacaoException {
		// Wraps the single file in a one-element array, so the ZIP gets exactly one entry named
		// after the file.
		compacta(new File[] { arquivo }, arquivoDestino);
	}

	/**
	 * Compacta os arquivos informados em um unico arquivo ZIP informado
	 * 
	 * @param arquivos
	 *            Arquivos a serem compactados
	 * @param arquivoDestino
	 *            Arquivo compactado de destino
	 */
	public void compacta(File[] arquivos, File arquivoDestino)
			throws CompactacaoException {
		// count tracks how many files have been fully written, so the catch block can log the file
		// that was being processed when the error happened.
		byte[] buf = new byte[BUFFER];
		int count = 0;
		try {

			log.debug("Criando arquivo compactado em: "
					+ arquivoDestino.getAbsolutePath());

			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
					arquivoDestino.getAbsolutePath()));

			for (int i = 0; i < arquivos.length; i++) {
				if (log.isDebugEnabled()) {
					log.debug("Compactando arquivo: " + arquivos[i]);
				}
				FileInputStream in = new FileInputStream(arquivos[i]);

				// Each entry uses only the file name without its directory, so two inputs with the
				// same name in different directories produce duplicate entry names.
				out.putNextEntry(new ZipEntry(arquivos[i].getName()));
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.closeEntry();
				in.close();
				count++;
			}
			out.close();
		} catch (IOException e) {
			if (log.isDebugEnabled()) {
				log.debug("Erro compactando arquivo: " + arquivos[count]);
			}
			throw new CompactacaoException(
					"Arquivo não localizado no momento de compactação.", null,
					e);

		}
	}

	/**
	 * Compacta os arquivos informados em um unico arquivo ZIP informado
	 * 
	 * @param arquivos
	 *            Arquivos a serem compactados
	 * @param destino
	 *            Fluxo de saida do arquivo compactado
	 * @param senha
	 *            Senha de descompactação
	 */
	public void compacta(File[] arquivos, OutputStream destino, String senha)
			throws CompactacaoException {

		try {
			// Each entry is written AES-encrypted with the same password.
			AesZipFileEncrypter enc = new AesZipFileEncrypter(destino);

			for (int i = 0; i < arquivos.length; i++) {
				FileInputStream in = new FileInputStream(arquivos[i]);
				String name = arquivos[i].getName();
				// The entry name is the bare file name, as in the plain ZIP method.
				enc.add(name, in, senha);

				in.close();

			}
			// Closing the encrypter finishes the archive; the archive is only complete after this
			// call.
			enc.close();
		} catch (IOException e) {

			throw new CompactacaoException(
					"Arquivo não localizado no momento de compactação.", null,
					e);

		}

	}

	/**
	 * Extracts every entry flat into the destination, using only the part of the name after its
	 * last backslash.
	 */
	public void descompactaSoNome(File arquivoCompactado, File diretorioDestino)
			throws CompactacaoException {
		try {
			File sourceZipFile = arquivoCompactado;

			File unzipDestinationDirectory = diretorioDestino;

			log.info("Descompactando arquivo: "
					+ sourceZipFile.getAbsolutePath() + " no diretorio: "
					+ unzipDestinationDirectory.getAbsolutePath());

			ZipFile zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);

			Enumeration zipFileEntries = zipFile.entries();

			while (zipFileEntries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();

				// Only a backslash counts as a separator here, so names that use forward slashes
				// keep their directory part.
				int inicio = entry.getName().lastIndexOf("\\");
				String currentEntry = null;
				if (inicio > -1) {
					int fim = entry.getName().length();
					// The substring starts just after the backslash, so for "a\\b.txt" currentEntry
					// is "b.txt". Resolving it under the destination still goes through the
					// containment check below.
					currentEntry = entry.getName().substring(inicio + 1, fim);
				} else
					currentEntry = entry.getName();

				// Rejects any entry whose canonical path would fall outside the destination
				// directory.
				File destFile = arquivoNoDiretorio(unzipDestinationDirectory,
						currentEntry);

				File destinationParent = destFile.getParentFile();

				destinationParent.mkdirs();

				// Directory entries only get their parent created above. No file is written for
				// them.
				if (!entry.isDirectory()) {
					BufferedInputStream is = new BufferedInputStream(zipFile
							.getInputStream(entry));
					int currentByte;
					byte data[] = new byte[BUFFER];

					FileOutputStream fos = new FileOutputStream(destFile);

					BufferedOutputStream dest = new BufferedOutputStream(fos,
							BUFFER);

					while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, currentByte);
					}

					dest.flush();
					dest.close();
					fos.close();
					is.close();

				}

			}
			zipFile.close();
		} catch (IOException ioe) {
			System.out.println("ERRO: " + ioe.getMessage());
			System.out.println(">>>> ");
			ioe.printStackTrace();
			if (log.isDebugEnabled()) {
				log.debug("Erro descompactando arquivo: "
						+ arquivoCompactado.getAbsolutePath()
						+ " no diretorio: "
						+ diretorioDestino.getAbsolutePath());
			}
			throw new CompactacaoException(
					"Erro no momento de descompactar arquivo", null, ioe);
		}
	}

	/**
	 * Descompacta o arquivo no diretorio especifico
	 * 
	 * @param arquivoCompactado
	 * @param diretorioDestino
	 * @throws CompactacaoException
	 */
	public synchronized void descompacta(File arquivoCompactado,
			File diretorioDestino) throws CompactacaoException {
		try {
			File sourceZipFile = arquivoCompactado;

			File unzipDestinationDirectory = diretorioDestino;

			log.info("Descompactando arquivo: "
					+ sourceZipFile.getAbsolutePath() + " no diretorio: "
					+ unzipDestinationDirectory.getAbsolutePath());

			ZipFile zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);

			Enumeration zipFileEntries = zipFile.entries();

			StringBuffer nomesArquivos = new StringBuffer();
			// Process each entry
			while (zipFileEntries.hasMoreElements()) {

				// grab a zip file entry
				ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();

				// Entry names may contain ".." or absolute paths; arquivoNoDiretorio throws
				// IOException for those, which ends the whole extraction.
				File destFile = arquivoNoDiretorio(unzipDestinationDirectory,
						entry.getName());

				File destinationParent = destFile.getParentFile();

				// create the parent directory structure if needed
				destinationParent.mkdirs();

				if (!entry.isDirectory()) {
					BufferedInputStream is = new BufferedInputStream(zipFile
							.getInputStream(entry));
					int currentByte;

					// establish buffer for writing file
					byte data[] = new byte[BUFFER];

					FileOutputStream fos = new FileOutputStream(destFile);

					BufferedOutputStream dest = new BufferedOutputStream(fos,
							BUFFER);

					// read and write until last byte is encountered
					while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, currentByte);
					}

					dest.flush();
					dest.close();
					fos.flush();
					fos.close();
					is.close();

					// Only file entries are listed in the debug log; directories are skipped.
					nomesArquivos.append(entry.getName()).append(", ");

				}

			}
			log.debug("Arquivos descompactados: " + nomesArquivos.toString());
			zipFile.close();
		} catch (IOException ioe) {
			System.out.println("Erro descompactando arquivo: "
					+ arquivoCompactado.getAbsolutePath() + " no diretorio: "
					+ diretorioDestino.getAbsolutePath());
			log.warn("Erro descompactando arquivo: "
					+ arquivoCompactado.getAbsolutePath() + " no diretorio: "
					+ diretorioDestino.getAbsolutePath());
			System.out.println("ERRO: " + ioe.getMessage());
			ioe.printStackTrace();
			throw new CompactacaoException(
					"Erro no momento de descompactar arquivo", null, ioe);
		}
	}

	/**
	 * Monta o arquivo de destino de uma entrada, garantindo que ele fique
	 * dentro do diretorio informado
	 */
	private static File arquivoNoDiretorio(File diretorio, String nomeEntrada)
			throws IOException {
		// Builds the target path first, then compares canonical forms, so ".." segments and
		// symbolic links are resolved before the check.
		File destino = new File(diretorio, nomeEntrada);
		String base = diretorio.getCanonicalPath();
		String caminho = destino.getCanonicalPath();
		// The separator is appended so that a sibling such as "/tmp/destX" does not pass as being
		// inside "/tmp/dest".
		String prefixo = base.endsWith(File.separator) ? base : base
				+ File.separator;
		// The target is accepted when it is the directory itself or lies beneath it. Anything else
		// is refused.
		if (!caminho.equals(base) && !caminho.startsWith(prefixo)) {
			throw new IOException("Entrada fora do diretorio de destino: "
					+ nomeEntrada);
		}
		return destino;
	}

	/**
	 * Descompacta o arquivo e retorna um mapa com o conteudo de cada entrada
	 * indexado pelo seu nome
	 * 
	 * @param arquivoCompactado
	 * @return Map com o conteudo das entradas
	 * @throws CompactacaoException
	 */
	public synchronized Map<String, byte[]> descompacta(
			InputStream arquivoCompactado) throws CompactacaoException {

		try {

			ZipInputStream zipFile = new ZipInputStream(arquivoCompactado);

			Map<String, byte[]> files = new HashMap<String, byte[]>();

			byte data[] = new byte[BUFFER];
			int currentByte;

			ZipEntry ze = null;

			while ((ze = zipFile.getNextEntry()) != null) {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Reading returns -1 at the end of the current entry, not the end of the stream,
				// so each buffer holds exactly one entry.
				while ((currentByte = zipFile.read(data, 0, BUFFER)) != -1) {
					bout.write(data, 0, currentByte);
				}
				files.put(ze.getName(), bout.toByteArray());
				zipFile.closeEntry();

				bout.flush();
				bout.close();

			}

			// This also closes the stream the caller passed in.
			zipFile.close();

			return files;

		} catch (IOException ioe) {
			System.out.println("ERRO: " + ioe.getMessage());

			ioe.printStackTrace();
			throw new CompactacaoException(
					"Erro no momento de descompactar arquivo", null, ioe);
		}

	}

	/**
	 * Método para dividir o arquivo compactado em partes de p01 até pXX
	 * 
	 * <pre>
	 *                  OBS: ao final de cada parte sao gravados 10 bytes:
	 *                    1) SEQUENCIA DA PARTE (1 byte)
	 *                    2) NUM. TOTAL DE PARTES (1 byte)
	 *                    3) CRC (8 bytes)
	 * </pre>
	 * 
	 * @param arquivo
	 * @param tamanhoParte
	 * @return List<File>: lista com os arquivos divididos
	 */
	public List<File> divideArquivo(File arquivo, long tamanhoParte) {
		byte[] buf = new byte[BUFFER];
		CRC32 crc32 = new CRC32();
		int fileSize = 0;
		byte seq = 1;
		// Number of parts, rounded up. For example, 5000 bytes with tamanhoParte 2000 gives
		// ceil(2.5) = 3. The value is cast to byte, so it must stay at 127 or below.
		byte numPartes = (byte) Math.ceil((double) arquivo.length() / tamanhoParte);
		// Pattern "##00" pads to at least two digits, so parts are named .p01, .p02, and so on, up
		// to .p99 and beyond.
		NumberFormat formatter = new DecimalFormat("##00");
		List<File> file = new ArrayList<File>();
		if (log.isDebugEnabled()) {
			log.debug("Dividindo o arquivo: " + arquivo + " em " + numPartes
					+ " partes. ");
		}
		try {
			String extensao = ".p01";
			// The part name replaces the original extension. lastIndexOf returns -1 when the name
			// has no dot, and substring then throws.
			String nomeArqCorrente = arquivo.getAbsolutePath().substring(0,
					arquivo.getAbsolutePath().lastIndexOf("."))
					+ extensao;
			DataOutputStream out = new DataOutputStream(new FileOutputStream(
					nomeArqCorrente));
			FileInputStream in = new FileInputStream(arquivo);

			int len;
			while ((len = in.read(buf, 0, (int) Math.min(buf.length, tamanhoParte - fileSize))) > 0) {
				out.write(buf, 0, len);
				crc32.update(buf, 0, len);
				fileSize = fileSize + len;
				// Each read stops at the part boundary, so a part closes once it holds exactly
				// tamanhoParte bytes. The last part is never closed here and takes the rest.
				if (fileSize >= tamanhoParte && seq < numPartes) {
					// Grava o cabecalho
					out.writeByte(seq);
					out.writeByte(numPartes);
					seq++;
					// The CRC covers only this part's data bytes, written before the 10-byte
					// trailer. montaArquivo checks against the same range.
					out.writeLong(crc32.getValue());
					out.close();
					file.add(new File(nomeArqCorrente));
					String s = formatter.format(seq);
					extensao = ".p" + s;
					nomeArqCorrente = arquivo.getAbsolutePath().substring(0,
							arquivo.getAbsolutePath().lastIndexOf("."))
							+ extensao;
					out = new DataOutputStream(new FileOutputStream(
							nomeArqCorrente));
					// The CRC and the size counter start over for each new part.
					crc32.reset();
					fileSize = 0;
				}
			}
			// After the loop, len is -1 at end of file, or 0 when the last part is full, so the
			// last part always gets its trailer here.
			if (len <= 0) {
				out.writeByte(seq);
				out.writeByte(numPartes);
				out.writeLong(crc32.getValue());
				file.add(new File(nomeArqCorrente));
			}
			in.close();
			out.close();
		} catch (IOException e) {
			if (log.isDebugEnabled()) {
				log.debug("Erro dividindo o arquivo: " + arquivo + " em "
						+ numPartes + " partes. ");
			}
			throw new CompactacaoException("Erro ao dividir arquivos", null, e);
		}
		return file;
	}

	/**
	 * OBS: cada parte, alem dos dados binários, contem ao final 10 bytes com
	 * a seguinte ordem: 1) sequencia da parte (1 byte); 2) num. total de
	 * partes (1 byte); 3) CRC (8 bytes)
	 * 
	 */
	public void montaArquivo(File[] arquivos, String extensao) {
		byte[] buf = new byte[BUFFER];
		String nomeArquivo = "";
		try {
			Map<String, CabecalhoArquivoCompactado> listaArquivos = ordenaArquivos(arquivos);
			FileInputStream in = null;
			nomeArquivo = arquivos[0].getAbsolutePath().substring(0,
					arquivos[0].getAbsolutePath().lastIndexOf("."));

			nomeArquivo = nomeArquivo + "." + extensao;
			DataOutputStream out = new DataOutputStream(new FileOutputStream(
					nomeArquivo));
			if (log.isDebugEnabled()) {
				log.debug("Montando arquivo: " + nomeArquivo);
			}
			Collection<CabecalhoArquivoCompactado> valores = listaArquivos
					.values();

			Iterator<CabecalhoArquivoCompactado> it = valores.iterator();
			while (it.hasNext()) {
				CabecalhoArquivoCompactado objectFile = it.next();
				// Every part's trailer must report the same total as the number of files passed
				// in. Otherwise error "10024" is raised.
				if (arquivos.length != objectFile.numPartes) {
					if (log.isDebugEnabled()) {
						log.debug("NUMERO DE ARQUIVOS INVALIDO!!! Esperado: "
								+ arquivos.length + " Encontrado: "
								+ objectFile.numPartes);
					}
					throw new CompactacaoException("10024", new Object[] {
							arquivos.length, objectFile.numPartes });
				}
				File file = objectFile.file;
				in = new FileInputStream(file);
				long fileSize = file.length();
				long count = 0;
				int len;
				CRC32 crc = new CRC32();
				// Copia o conteudo do arquivo menos o cabecalho
				while ((len = in.read(buf)) > 0) {
					count = count + len;
					// Once the running count passes fileSize - 10, the block holds trailer bytes.
					// With fileSize 5000 and 2048-byte reads, the third read of 904 bytes brings
					// count to 5000, so util = 904 - 10 = 894.
					if (count > fileSize - 10) {
						// descarta a parte do cabecalho contida neste bloco
						int util = (int) Math.max(0, len - (count - (fileSize - 10)));
						out.write(buf, 0, util);
						crc.update(buf, 0, util);
					} else {
						crc.update(buf, 0, len);
						out.write(buf, 0, len);
					}
				}
				// O CRC é calculado sem o cabecalho
				if (crc.getValue() != objectFile.crc) {
					if (log.isDebugEnabled()) {
						log.debug("CRC INVALIDO!!! Esperado: "
								+ objectFile.crc + " Encontrado: "
								+ crc.getValue());
					}
					throw new CompactacaoException("10025",
							new Object[] { objectFile.file.getName() });
				}
			}
			in.close();
			out.close();
		} catch (IOException e) {

			throw new CompactacaoException(
					"Erro no momento de montagem de arquivo.", null, e);
		}

	}

	/**
	 * Método para montar o arquivo a partir das suas partes
	 * 
	 * @param arquivos
	 *            Partes do arquivo
	 * @param extensao
	 *            Extensao do arquivo montado
	 * @return File: arquivo montado
	 */
	public File montaArquivo(File[] arquivos, String extensao, String param) {
		File retorno = null;
		byte[] buf = new byte[BUFFER];
		String nomeArquivo = "";

		try {
			Map<String, CabecalhoArquivoCompactado> listaArquivos = ordenaArquivos(arquivos);
			FileInputStream in = null;
			nomeArquivo = arquivos[0].getAbsolutePath().substring(0,
					arquivos[0].getAbsolutePath().lastIndexOf("."));
			nomeArquivo = nomeArquivo + "." + extensao;
			DataOutputStream out = new DataOutputStream(new FileOutputStream(
					nomeArquivo));
			if (log.isDebugEnabled()) {
				log.debug("Montando arquivo: " + nomeArquivo);
			}
			Collection<CabecalhoArquivoCompactado> valores = listaArquivos
					.values();

			Iterator<CabecalhoArquivoCompactado> it = valores.iterator();
			while (it.hasNext()) {
				CabecalhoArquivoCompactado objectFile = it.next();
				if (arquivos.length != objectFile.numPartes) {
					if (log.isDebugEnabled()) {
						log.debug("NUMERO DE ARQUIVOS INVALIDO!!! Esperado: "
								+ arquivos.length + " Encontrado: "
								+ objectFile.numPartes);
					}
					throw new CompactacaoException("10024", new Object[] {
							arquivos.length, objectFile.numPartes });
				}
				File file = objectFile.file;
				in = new FileInputStream(file);
				long fileSize = file.length();
				long count = 0;
				int len;
				CRC32 crc = new CRC32();
				// Copia o conteudo do arquivo menos o cabecalho
				while ((len = in.read(buf)) > 0) {
					count = count + len;
					if (count > fileSize - 10) {
						// descarta a parte do cabecalho contida neste bloco
						int util = (int) Math.max(0, len - (count - (fileSize - 10)));
						out.write(buf, 0, util);
						crc.update(buf, 0, util);
					} else {
						crc.update(buf, 0, len);
						out.write(buf, 0, len);
					}
				}
				// O CRC é calculado sem o cabecalho
				if (crc.getValue() != objectFile.crc) {
					if (log.isDebugEnabled()) {
						log.debug("CRC INVALIDO!!! Esperado: "
								+ objectFile.crc + " Encontrado: "
								+ crc.getValue());
					}
					throw new CompactacaoException("10025",
							new Object[] { objectFile.file.getName() });
				}
			}
			retorno = new File(nomeArquivo);
			in.close();
			out.close();
		} catch (IOException e) {

			throw new CompactacaoException(
					"Erro no momento de montagem de arquivo.", null, e);
		}
		return retorno;
	}

	/**
	 * Lista os arquivos do diretorio informado
	 * 
	 * @param file
	 *            Diretorio
	 * @return File[]
	 */

	public static File[] buscaArquivos(File file) {
		return file.listFiles();
	}

	/**
	 * 
	 * @param arquivos
	 *            Vetor com os arquivos à serem Ordenados
	 * @return Map com os arquivos indexados pela sequencia lida do cabecalho
	 * @throws IOException
	 *             Caso aconteça algum erro na leitura de uma parte do arquivo
	 */
	private Map<String, CabecalhoArquivoCompactado> ordenaArquivos(
			File[] arquivos) throws IOException {
		// Keyed by the sequence number as a zero-padded decimal string, so String order matches
		// numeric order. A repeated sequence number overwrites the earlier part.
		Map<String, CabecalhoArquivoCompactado> listaArquivos = new TreeMap<String, CabecalhoArquivoCompactado>();

		RandomAccessFile raf = null;
		try {
			for (int i = 0; i < arquivos.length; i++) {
				File f = arquivos[i];
				raf = new RandomAccessFile(f, "r");
				// The trailer is the last 10 bytes: sequence (1 byte), total parts (1 byte), CRC
				// (8 bytes as a long). A file shorter than 10 bytes gives a negative seek, and the
				// read fails.
				raf.seek(f.length() - 10);
				byte seq = raf.readByte();
				String indice = new DecimalFormat("000").format(seq);
				byte numPartes = raf.readByte();
				long crc = raf.readLong();
				listaArquivos.put(indice, new CabecalhoArquivoCompactado(seq,
						numPartes, crc, arquivos[i]));

			}
		} finally {
			if (raf != null) {
				raf.close();
			}
		}
		return listaArquivos;
	}

	/**
	 * Values from a part's 10-byte trailer, together with the file they came from.
	 */
	public static class CabecalhoArquivoCompactado {

		public byte seq;

		public byte numPartes;

		public long crc;

		public File file;

		/**
		 * 
		 * @param seq
		 *            Sequencia do arquivo compactado
		 * @param numPartes
		 *            Numero total de partes do arquivo
		 * @param crc
		 *            CRC do arquivo (do conteudo do arquivo menos o cabecalho);
		 * @param file
		 *            Arquivo compactado.
		 */
		CabecalhoArquivoCompactado(byte seq, byte numPartes, long crc, File file) {
			this.seq = seq;
			this.numPartes = numPartes;
			this.crc = crc;
			this.file = file;
		}
	}

	/**
	 * Copies origem into dirDestino under the same name, then sends a final event with status -4
	 * for 1 of 1 files. The listener must not be null here.
	 */
	public boolean copiaArquivoRemessa(File origem, File dirDestino,
			ChangeListener listener) {

		String nomeArquivo = dirDestino.getPath() + File.separator
				+ origem.getName();
		copiaArquivo(origem, new File(nomeArquivo), listener);
		CopiaArquivoEvent evento = new CopiaArquivoEvent(-4, this);
		evento.setArquivoAtual(1);
		evento.setTotalArquivos(1);
		listener.stateChanged(evento);
		return true;
	}

	public void copiaArquivo(File origem, File destino) {
		copiaArquivo(origem, destino, null);
	}

	public void copiaArquivo(File origem, File destino, ChangeListener listener) {
		InputStream in = null;
		OutputStream out = null;

		if (origem == null) {
			throw new IllegalArgumentException(
					"O arquivo de origem não pode ser nulo.");
		}

		if (destino == null) {
			throw new IllegalArgumentException(
					"O arquivo de destino não pode ser nulo.");
		}

		// Plain equals catches the same path. The canonical check below also catches different
		// paths that lead to the same file.
		if (origem.equals(destino)) {
			String mensagem = "copiaArquivo: arquivos de origem e destino identicos, "
					+ "impossivel copiar [arquivo = " + origem + "]";
			log.warn(mensagem);
			throw new OrigemEDestinoIdenticosException(mensagem);
		}

		try {
			if (origem.getCanonicalFile().equals(destino.getCanonicalFile())) {
				String mensagem = "copiaArquivo: arquivos de origem e destino "
						+ "identicos, impossivel copiar [arquivo = " + origem
						+ "]";
				log.warn(mensagem);
				throw new OrigemEDestinoIdenticosException(mensagem);
			}
		} catch (IOException e1) {
			String mensagem = "copiaArquivo: erro inesperado ao copiar arquivo "
					+ "[arquivo = " + origem + "]";
			log.warn(mensagem, e1);
		}

		double fileSize = origem.length();

		try {
			in = new FileInputStream(origem);
			out = new FileOutputStream(destino);

			byte[] buf = new byte[BUFFER];
			int len;
			int oldStatus = 0;
			int status = 0;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				if (listener != null) {
					// actual is an instance field and is not reset here, so progress accumulates
					// across calls on the same helper.
					actual = actual + len;
					// Percentage is actual / tamanhoArquivo * 100, rounded. For example, 1024 of
					// 4096 gives 25.
					status = Math.round(new Float(actual).floatValue()
							/ new Float(tamanhoArquivo).floatValue() * 100);
					// oldStatus is never updated in this loop, so an event goes out for every
					// buffer whose status is not 0.
					if (status != oldStatus) {
						CopiaArquivoEvent evento = new CopiaArquivoEvent(
								status, this);
						listener.stateChanged(evento);
					}
				}
			}
			out.flush();
		} catch (FileNotFoundException e) {
			throw new CompactacaoException(
					"Erro ao copiar arquivo de diretório temporário para destino",
					null, e);
		} catch (IOException e) {
			throw new CompactacaoException(
					"Erro ao copiar arquivo de diretório temporário para destino",
					null, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		log.info("arquivo copiado: origem = " + origem + " ; destino = "
				+ destino);
	}

	/**
	 * Metodo responsavel pela leitura do cabecalho do diskete
	 * 
	 * @param arquivo
	 *            Arquivo a ser lido
	 * @return CabecalhoArquivoCompactado
	 */
	public static CabecalhoArquivoCompactado getCabecalho(File arquivo) {
		CabecalhoArquivoCompactado cabecalho = null;
		RandomAccessFile raf = null;

		try {
			// lê o cabecalho gravado nos 10 bytes finais do arquivo
			raf = new RandomAccessFile(arquivo, "r");
			long pos = arquivo.length() - 10;
			raf.seek(pos);
			byte seq = raf.readByte();
			Integer.toString(seq);
			byte numPartes = raf.readByte();
			if (numPartes > 1) {
				String mensagem = "getCabecalho: numPartes>1 [" + numPartes
						+ "]";
				log.warn(mensagem);
				numPartes = 1;
			}
			long crc = raf.readLong();
			cabecalho = new CabecalhoArquivoCompactado(seq, numPartes, crc,
					arquivo);
			raf.close();
		} catch (FileNotFoundException e) {
			throw new CompactacaoException(
					"Erro na verificação do cabecalho do arquivo", null, e);
		} catch (IOException e) {
			throw new CompactacaoException(
					"Erro na verificação do cabecalho do arquivo", null, e);
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cabecalho;

	}

	/**
	 * <p>
	 * Método responsavel pela leitura e cópia do disquete para o diretório
	 * informado, tal copia pode ser de mais de um arquivo, pois o disquete pode
	 * conter vários arquivos divididos.
	 * </p>
	 * 
	 * @param arquivoOrigem
	 *            Arquivo de origem
	 * @param diretorioDestino
	 *            Diretorio de destino
	 * @return true se a copia foi realizada
	 */
	public boolean copiaArquivoCompactadoTeste(File arquivoOrigem,
			File diretorioDestino, ChangeListener listener) {

		// Names not starting with "remessa" send event -5. Processing continues only if
		// getSituacao() is true, which the listener can set.
		if (!arquivoOrigem.getName().toLowerCase().startsWith("remessa")) {
			// arquivo corrompido
			log.info("copiaArquivoCompactadoTeste[1]: "
					+ arquivoOrigem.getName());

			CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
			if (listener != null)
				listener.stateChanged(event);
			if (!getSituacao())
				return false;
		}

		CabecalhoArquivoCompactado cabecalho = null;
		try {
			log.info("copiaArquivoCompactadoTeste[2]: " + arquivoOrigem);
			cabecalho = getCabecalho(arquivoOrigem);
		} catch (Exception e) {
			log.error("Erro ao ler cabecalho do arquivo == ", e);
			CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
			if (listener != null)
				listener.stateChanged(event);
			if (!getSituacao())
				return false;
		}
		if (cabecalho == null) {
			log.warn("cabecalho eh null! - arq: " + arquivoOrigem);
			return false;
		}
		// getCabecalho caps numPartes at 1, so with the header it returns the multi-part branch
		// below is not taken.
		File[] arquivos = new File[cabecalho.numPartes];
		// Verifica se o arquivo é dividido
		if (cabecalho.numPartes > 1) {
			boolean retorno = true;

			File f = arquivoOrigem; // arquivo atual dentro da sequencia
			// Copia todos os arquivos dentro da sequencia
			for (int cont = 0; cont < cabecalho.numPartes && f != null; cont++) {
				// Part names are built as ".p0" plus the number, which gives the expected name
				// only for parts 1 to 9.
				f = new File(arquivoOrigem.getParent() + File.separator
						+ "remessa" + ".p0" + (cont + 1));
				if (!f.exists()) {
					return false;
				}
				arquivos[cont] = f;

			}
			montaArquivo(arquivos, "dat");

		} else {
			try {
				copiaArquivo(arquivoOrigem, new File(diretorioDestino.getPath()
						+ File.separator + arquivoOrigem.getName()));
			} catch (OrigemEDestinoIdenticosException e) {
				log.warn("Excessao[OrigemEDestinoIdenticosException]: copiaArquivoCompactadoTeste: "
						+ e);
				return false;
			} catch (Exception e) {
				log.warn("Excessao: copiaArquivoCompactadoTeste: " + e);
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}

	/**
	 * Método responsavel pela leitura e cópia do disquete para o diretório
	 * informado, tal copia pode ser de mais de um arquivo, pois o disquete pode
	 * conter vários arquivos divididos.
	 * 
	 * @param diretorioOrigem
	 *            Diretorio ou arquivo de origem
	 * @param diretorioDestino
	 *            Diretorio de destino
	 * @return true se a copia foi realizada
	 */
	public boolean copiaArquivoCompactado(File diretorioOrigem,
			File diretorioDestino, ChangeListener listener) {
		File arquivoOrigem = diretorioOrigem;
		// verifica se a parte do arquivo é um diretorio, caso seja então lista
		// o primeiro arquivo do diretorio
		if (diretorioOrigem.isDirectory()) {
			// Event -7 signals that the directory listing failed. A missing or empty listing
			// then ends with false.
			if (diretorioOrigem.listFiles() == null) {
				CopiaArquivoEvent event = new CopiaArquivoEvent(-7, this);
				if (listener != null)
					listener.stateChanged(event);
				if (!getSituacao())
					return false;
			}
			// Verifica se o disquete possui mais de um arquivo, pois será usado
			// apenas o primeiro
			if (diretorioOrigem.listFiles() != null && diretorioOrigem.listFiles().length != 1) {
				CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
				if (listener != null)
					listener.stateChanged(event);
				if (!getSituacao())
					return false;
			}
			File[] conteudo = diretorioOrigem.listFiles();
			if (conteudo == null || conteudo.length == 0) {
				return false;
			}
			arquivoOrigem = conteudo[0];
		}

		if ((arquivoOrigem != null) && arquivoOrigem.isDirectory()) { // arquivo corrompido
			CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
			if (listener != null)
				listener.stateChanged(event);
			if (!getSituacao())
				return false;
		}

		if (!arquivoOrigem.getName().toLowerCase().startsWith("remessa")) { // arquivo corrompido
			System.out.println(arquivoOrigem.getName());
			CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
			if (listener != null)
				listener.stateChanged(event);
			if (!getSituacao())
				return false;
		}

		CabecalhoArquivoCompactado cabecalho = null;
		try {
			cabecalho = getCabecalho(arquivoOrigem);
		} catch (Exception e) {
			log.error("Erro ao ler cabecalho do arquivo == ", e);
			CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
			if (listener != null)
				listener.stateChanged(event);
			if (!getSituacao())
				return false;
		}
		if (cabecalho == null) {
			return false;
		}
		File[] arquivos = new File[cabecalho.numPartes];
		// Verifica se o arquivo é dividido
		if (cabecalho.numPartes > 1) {
			boolean retorno = true;

			// f only needs to start out non-null so the loop condition passes on the first round.
			File f = diretorioOrigem; // arquivo atual dentro da sequencia
			File[] disquetes = new File[cabecalho.numPartes];
			// Copia todos os arquivos dentro da sequencia
			for (int cont = 0; cont < cabecalho.numPartes && f != null; cont++) {
				// From the third part on, the source is the path built for the previous part.
				// Parts 1 and 2 both start from diretorioOrigem.
				if (cont >= 2)
					f = copiaArquivoSequencia(disquetes[cont - 1],
							diretorioDestino, listener, cont + 1,
							cabecalho.numPartes);
				else
					f = copiaArquivoSequencia(diretorioOrigem,
							diretorioDestino, listener, cont + 1,
							cabecalho.numPartes);
				if (f == null) {
					return false;
				}
				// The base is the path up to the first "p" anywhere in it, so a "p" earlier in the
				// path cuts it short. For ".../a/x.p01" the base would be ".../a/x.".
				String nomeArqDisk = diretorioOrigem.getAbsolutePath()
						.substring(0,
								diretorioOrigem.getAbsolutePath().indexOf("p"));
				// cont is zero-based, so cont > 9 means part 11 or higher and needs no leading
				// zero.
				if (cont > 9) { // a partir da parte 11
					nomeArqDisk += "p" + (cont + 1);
				} else { // partes 1 a 10
					nomeArqDisk += "p0" + (cont + 1);
				}
				disquetes[cont] = new File(nomeArqDisk);
				arquivos[cont] = f;

			}
			montaArquivo(arquivos, "dat");

		} else {
			copiaArquivo(arquivoOrigem, new File(diretorioDestino.getPath()
					+ File.separator + arquivoOrigem.getName()));
		}

		return true;
	}

	/**
	 * Método responsavel por copiar as sequencias de arquivos divididos
	 * 
	 * @param diretorioOrigem
	 *            Diretorio ou arquivo de origem
	 * @param diretorioDestino
	 *            Diretorio de destino
	 * @return arquivo copiado, ou null se a copia nao foi realizada
	 */
	private File copiaArquivoSequencia(File diretorioOrigem,
			File diretorioDestino, ChangeListener listener, int sequencia,
			int maximo) {
		File f = null; // arquivo atual dentro da sequencia
		File arquivoOrigem = diretorioOrigem;

		// verifica se a parte do arquivo é um diretorio, caso seja então lista
		// o primeiro arquivo do diretorio
		if (diretorioOrigem.isDirectory()) {

			// Verifica se o disquete possui mais de um arquivo, pois será usado
			// apenas o primeiro
			if (diretorioOrigem.listFiles() != null && diretorioOrigem.listFiles().length != 1) {

				// listener is used here without a null check, so it must not be null.
				CopiaArquivoEvent event = new CopiaArquivoEvent(-5, this);
				listener.stateChanged(event);
				// Here a true situation returns null (stop), which is the opposite of the test
				// used in the other methods.
				if (getSituacao())
					return f;
			}

			File[] conteudo = diretorioOrigem.listFiles();
			if (conteudo == null || conteudo.length == 0) {
				return f;
			}
			arquivoOrigem = conteudo[0];

		}
		CabecalhoArquivoCompactado cabecalho = getCabecalho(arquivoOrigem);

		if (cabecalho.seq == sequencia) {
			f = new File(diretorioDestino.getPath() + File.separator
					+ arquivoOrigem.getName());
			copiaArquivo(arquivoOrigem, f);

		} else { // Disquete errado
			CopiaArquivoEvent event = new CopiaArquivoEvent(-3, this);
			event.setMensagem("Insira o disco " + sequencia + " de " + maximo
					+ " e clique em Ok");
			listener.stateChanged(event);
			if (!getSituacao())
				return f;
			// monta o caminho da nova origem
			if (sequencia >= 10) {
				// Replaces the last two characters of the path with the sequence number,
				// zero-padded below 10. For example, ".../A.p01" becomes ".../A.p03".
				diretorioOrigem = new File(diretorioOrigem.getAbsolutePath()
						.substring(0,
								diretorioOrigem.getAbsolutePath().length() - 2)
						+ sequencia);
			} else {
				diretorioOrigem = new File(diretorioOrigem.getAbsolutePath()
						.substring(0,
								diretorioOrigem.getAbsolutePath().length() - 2)
						+ ("0" + sequencia));
			}
			// Repeats until the trailer's sequence matches or getSituacao() turns false. Each
			// mismatch first waits for the listener.
			f = copiaArquivoSequencia(diretorioOrigem, diretorioDestino,
					listener, sequencia, maximo);
		}

		return f;
	}

	/**
	 * @param situacao
	 *            Situacao atual
	 */
	public void setSituacao(boolean situacao) {
		this._situacao = situacao;
	}

	/**
	 * @return situacao atual
	 */
	public boolean getSituacao() {
		return this._situacao;
	}

	/**
	 * @return situacaoDisquete
	 */
	public int getSituacaoDisquete() {
		return situacaoDisquete;
	}

	public void convertTxtUnixToDos(File path) {
		String so = System.getProperty("os.name").toUpperCase();
		ClassLoader loader = this.getClass().getClassLoader();
		// The returned URL is discarded, so this lookup has no effect on what follows.
		loader.getResource("todos.exe");
		if (so.indexOf("WINDOWS") != -1) {
			try {

				File f = new File(".");
				// new File(".") gives an absolute path ending in ".", and dropping that last
				// character leaves the working directory with a trailing separator.
				String caminho = f.getAbsolutePath().substring(0,
						f.getAbsolutePath().length() - 1)
						+ "lib"
						+ File.separator
						+ "todos.exe";
				Runtime.getRuntime().exec(
						caminho + " " + path.getPath() + File.separator
								+ "*.txt");

			} catch (IOException e) {
				log.warn("Não conseguiu executar o ToDos: " + e);
			} catch (Exception e) {
				log.warn("Não conseguiu executar o ToDos: " + e);
			}
		} else { // demais sistemas
			try {
				Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c",
						"/usr/bin/unix2dos '" + path.getPath().replace("'", "'\\''")
								+ "'" + File.separator + "*.TXT" });
			} catch (IOException e) {
				log.warn("Não conseguiu executar o UnixToDos: " + e);
			}
		}

	}

	public static void main(String[] args) {
		CompactacaoHelper comp = new CompactacaoHelper();
		comp.convertTxtUnixToDos(new File("C:\\PCDI\\"));

	}

}
