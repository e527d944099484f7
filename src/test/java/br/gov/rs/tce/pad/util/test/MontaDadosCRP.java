/*
 * Command-line tool that builds an encrypted, signed delivery from a folder of extracted files.
 * Both constructors pick a source folder and a certificate file, falling back to fixed defaults,
 * then load remessa_info.xml through ConfiguracaoControle and call geraTXTCripto. That method zips
 * the .TXT files into dados.dat and the .xml files into remessa.zip, encrypts each into a .crp
 * file, signs dados.crp with the certificate, and then computes the digest and prints barcodes.
 * diretorioOrigem, read through getPath, is the folder every step reads from and writes into.
 */
package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.SenhaInvalidaException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;
import br.gov.rs.tce.pad.util.CodigoBarrasHelper;
import br.gov.rs.tce.pad.util.CompactacaoHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MontaDadosCRP {

	//diretório default, com um conjunto de arquivos para ser testado
	private static final String DIR_ARQUIVOS_DEFAULT = "C:/Extrator/pcdi_extraidos/88488366000100.2007.2.V.2007.05.21.15.02.08.207251071820642.00";


	private static final String DIR_KEY_DEFAULT = "C:/Empresa/TCE005J/Fontes/Siapc-PAD-Desktop/remessa/tcenet-bdl.200.0A7D.pfx";
	/**
	 * Set before either constructor body runs, so the default folder applies unless the second
	 * constructor replaces it.
	 */
	private File diretorioOrigem = new File(DIR_ARQUIVOS_DEFAULT);
	public MontaDadosCRP ()  {

			// Busca arquivo de remessa info
			File f = new File(DIR_ARQUIVOS_DEFAULT + File.separator + "/" + "remessa_info.xml");

			File arquivoPFX = new File(DIR_KEY_DEFAULT);




			Remessa remessa = new Remessa();
			RemessaInfo remInfo = null;

			remInfo = (RemessaInfo) ConfiguracaoControle.carregaDadosArquivoXML(
					"remessa-info", f, true);
			remessa.setTipoSetor(remInfo.getTipoOrgao());
			remessa.setPeriodoInformacoes(remInfo.getPeriodoInformacoes());

			geraTXTCripto(remInfo, null, arquivoPFX);

		
	}

	public MontaDadosCRP(String pathFiles, String pathKey) {
		File f = null;
		
		try{
			// Busca arquivo de remessa info
			f = new File(pathFiles + File.separator + "remessa_info.xml");
			diretorioOrigem = new File(pathFiles);
		} catch(NullPointerException npe){
			f = new File(DIR_ARQUIVOS_DEFAULT + File.separator + "remessa_info.xml");
			diretorioOrigem = new File(DIR_ARQUIVOS_DEFAULT);
			
		}
		
		// Falls back to the default folder when no path is given or when the folder or its
		// remessa_info.xml is missing.
		if(pathFiles == null || !f.exists() || !diretorioOrigem.exists()) {
			// Busca arquivo de remessa info
			f = new File(DIR_ARQUIVOS_DEFAULT + File.separator + "remessa_info.xml");
			
			diretorioOrigem = new File(DIR_ARQUIVOS_DEFAULT);
		}

		File arquivoPFX = null;
		try{
			// new File(null) throws NullPointerException, so a null key path lands on the default
			// certificate; a path that does not exist also falls back below.
			arquivoPFX = new File(pathKey);
		} catch(NullPointerException npe){
			arquivoPFX = new File(DIR_KEY_DEFAULT);
		}
		if(pathKey == null || !arquivoPFX.exists()) {
			arquivoPFX = new File(DIR_KEY_DEFAULT);
		}

		Remessa remessa = new Remessa();
		RemessaInfo remInfo = null;

		remInfo = (RemessaInfo) ConfiguracaoControle.carregaDadosArquivoXML(
				"remessa-info", f, true);
		remessa.setTipoSetor(remInfo.getTipoOrgao());
		remessa.setPeriodoInformacoes(remInfo.getPeriodoInformacoes());

		geraTXTCripto(remInfo, null, arquivoPFX);

	}

	
	public  void geraTXTCripto(RemessaInfo reme, char[] senha, File certificado) {
		
		List arquivosTXT = new ArrayList();
		File[] arquivoNomes = new File(getPath()).listFiles();
		for (int i = 0; i < arquivoNomes.length; i++) {
			// endsWith is case-sensitive, so only names ending in upper-case .TXT go into
			// dados.dat.
			if (arquivoNomes[i].getName().endsWith(".TXT"))
				arquivosTXT.add(arquivoNomes[i]);

		}
		int cont = 0;
		CompactacaoHelper zip = new CompactacaoHelper();
		File destino = null;
		
		// dados.dat is built only when at least one .TXT file exists.
		if (arquivosTXT.size() > 0) {
			arquivoNomes = new File[arquivosTXT.size()];
			Iterator i = arquivosTXT.iterator();
			while (i.hasNext()) {
				arquivoNomes[cont] = (File) i.next();
				cont++;
			}
			// cria a instância de destino
			destino = new File(getPath() + "dados.dat");
			// compacta os arquivos
			zip.compacta(arquivoNomes, destino);	

		}
		
		arquivosTXT = new ArrayList();
		// The folder is listed again so the .xml filter sees the current contents; dados.dat,
		// written above, is not picked because it does not end in .xml.
		arquivoNomes = new File(getPath()).listFiles();
		for (int i = 0; i < arquivoNomes.length; i++) {			
			if (arquivoNomes[i].getName().endsWith(".xml"))
				arquivosTXT.add(arquivoNomes[i]);

		}
		arquivoNomes = new File[arquivosTXT.size()];
		cont = 0;		
		Iterator i = arquivosTXT.iterator();
		while (i.hasNext()) {
			arquivoNomes[cont] = (File) i.next();
			cont++;
		}		
		destino = new File(getPath() + "remessa.zip");
		zip = new CompactacaoHelper();
		// compacta os arquivos
		zip.compacta(arquivoNomes, destino);



		// A missing input file is only printed, and execution goes on to the signing step.
		try {

			//Criptografa o arquivo zip (remessa.zip) gerado acima
			CriptografiaControle.criptografa(new File(getPath() + "remessa.zip")
					, new File(getPath() + "remessa.crp"), "CHAVE_CRIPTOGRAFIA");

			//criptografa o arquivo dados.dat
			CriptografiaControle.criptografa(new File(getPath() + "dados.dat")
					, new File(getPath() + "dados.crp"), "CHAVE_CRIPTOGRAFIA");


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			String strSenha = null;
			// With no password given, a fixed default string is used to open the certificate.
			if (senha != null){
				strSenha = new String(senha);
			}
			else{
				strSenha = "SENHA_CERTIFICADO";
			}

			AssinaturaDigitalControle.CertificationChainAndSignature cc = null;
			// Signs the encrypted dados.crp, so the encryption step above must already have
			// produced it.
			cc = AssinaturaDigitalControle.assinaDigitalmenteArquivo(new File(getPath() + "dados.crp"), certificado, strSenha);

			System.out.println("Assinatura INFO = " + reme.getAssinaturaTxt());
			System.out.println("assinatura NOVA = " + cc.getSignature());

		} catch (Exception e) {
			// Only a failure whose message holds this text becomes SenhaInvalidaException; any
			// other exception ends the block without output.
			if (e.getMessage() != null && e.getMessage().indexOf("failed to decrypt safe contents entry") >= 0) {
				throw new SenhaInvalidaException("Senha informada não confere com senha do arquivo de certificado");
			}
		}

		reme.calculaDigestRemessa();
		
		// The second argument sets the report type that getTipoRelatorio reads back, as
		// CodigoBarrasTest checks for type 1. Four codes are printed here, for types 1, 6, 3 and
		// 2.
		System.out.println("RVE =" + CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
		System.out.println("RVE LEG =" + CodigoBarrasHelper.constroiCodigoBarra(reme, 6));
		System.out.println("14 =" + CodigoBarrasHelper.constroiCodigoBarra(reme, 3));
		System.out.println("9 =" + CodigoBarrasHelper.constroiCodigoBarra(reme, 2));

	}

	private String getPath() {
		// Ends with a separator so file names can be appended directly, as in getPath() +
		// "dados.dat".
		return diretorioOrigem.getAbsolutePath() + File.separator;
	}
	
	
	/**
	 * The first argument is the source folder and the second the certificate. Any argument left
	 * out stays null, and the constructor then uses its default.
	 */
	public static void main(String[] args) {

		String caminhoArquivos = null;
		String caminhoChave = null;
		
		if(args.length > 0){
			caminhoArquivos = args[0];
		}
		
		if(args.length > 1){
			caminhoChave = args[1];
		}
		MontaDadosCRP reme = new MontaDadosCRP(caminhoArquivos, caminhoChave);

	}
}
