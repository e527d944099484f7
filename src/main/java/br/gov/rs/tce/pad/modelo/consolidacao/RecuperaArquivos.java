/*
 * Holds the constants shared by the file-recovery classes: two commit modes and the view object
 * names used as keys of their loader maps.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

public class RecuperaArquivos {

	/**
	 * Callers commit unless the mode equals UNCOMMIT_AFTER, so any value other than 1 commits, not
	 * only COMMIT_AFTER.
	 */
	public static final int COMMIT_AFTER = 0;
	public static final int UNCOMMIT_AFTER = 1;
	/**
	 * Several of these names equal the view object names that loaders in this package create and
	 * remove, such as Remessas in ProcessaCargaRemessaSimples and RemessaEmpresa in
	 * ProcessaCargaRemessaEmpresa.
	 */
	final public static String VO_CONTAS_CONTRAPARTIDA = "ContasRemessaContrapartida";
	public static final String VO_CONTAS = "ContasRemessa";
	public static final String VO_REMESSAS = "Remessas";
	public static final String VO_RPRECURSOS = "RpRecurso";
	public static final String VO_JUSTIFICATIVAS = "Justificativas";
	public static final String VO_CONSORCIOS = "Consorcios";
	public static final String VO_ENT_INDIRETAS = "EntidadesIndiretas";
	public static final String VO_REMESSAS_CAMARA = "RemessaCamara";
	public static final String VO_REMESSAS_EMPRESA = "RemessaEmpresa";
	public static final String VO_RESPOSTAS_EMPRESA = "RespostasDaRemessa";
	public static final String VO_RESPONSAVEIS = "ResponsaveisRemessa";
	public static final String VO_PUBLICACOES = "Publicacoes";
	public static final String VO_SUBSIDIO_VEREADORES = "SubsidioVereadores";
	public static final String VO_HISTORICO_VERIFICACAO = "HistoricoVerificacao";
	public static final String VO_PRESTADORA_SERVICO = "PrestadoraServico";
	public static final String VO_SUBSTITUICOES = "Substituicoes";
	public static final String VO_COD_BARRAS_REMESSA = "CodBarrasRemessa";

	

}
