/*
 * Shared file and folder names for building a remessa: the output folder, the consolidation, zip
 * and encrypted file names, and report files, most of which come as an XML, XSL and PDF set.
 * Classes that implement the interface can use the constants without qualification.
 */
package br.gov.rs.tce.pad.modelo;

import java.io.File;

public interface ConstantesArquivos    
    {
    /**
     * Both paths hold the same value, a relative "remessa" folder ending in the platform
     * separator.
     */
    public static final String PATH_GRAVACAO_DESKTOP ="remessa" + File.separator;
    public static final String PATH_GRAVACAO_WEB ="remessa" + File.separator;
    public static final String ARQUIVO_CONSOLIDACAO = "consolidacao.xml";
    public static final String ARQUIVO_ZIP = "consolida_remessa.dat";
    /**
     * Same name as ARQUIVO_REMESSA_XML_CRIPTO, so both point to one file when written to the same
     * folder.
     */
    public static final String ARQUIVO_CRIPTOGRAFADO = "remessa.crp";
    /**
     * Built with File.separator, so it becomes "D:\" on Windows.
     */
    public static final String DRIVE_CD ="D:" + File.separator;
    
    /**
     * The XSL and XML inputs pair with RELATORIO_RVE below by the shared "rve" prefix.
     */
    public static final String RELATORIO_RVE_XSL = "rve.xsl";
    public static final String RELATORIO_RDI_XSL = "rdi.xsl";
    public static final String RELATORIO_RVE_XML = "rve.xml";
   
    public static final String RELATORIO_RVE = "rve.pdf";
    public static final String RELATORIO_RDI = "rdi.pdf";
    
    public static final String RELATORIO_MODELO9_XML = "modelo9.xml";
    /**
     * Belongs to the RDI report, next to RELATORIO_RDI_XSL and RELATORIO_RDI.
     */
    public static final String RELATORIO_RDI_XML = "rdi.xml";
    public static final String RELATORIO_MODELO9_XSL = "modelo9.xsl";
    public static final String RELATORIO_MODELO9 = "modelo9.pdf";
    
    public static final String RELATORIO_MODELO14_XML = "modelo14.xml";
    public static final String RELATORIO_MODELO14_XSL = "modelo14.xsl";
    public static final String RELATORIO_MODELO14 = "modelo14.pdf";
    
    /**
     * The verification message report is not part of RELATORIOS_PDF.
     */
    public static final String RELATORIO_MESAGENS_XML = "mensagensVerificacao.xml";
    public static final String RELATORIO_MESAGENS_XSL = "mensagensVerificacao.xsl";
    public static final String RELATORIO_MESAGENS = "mensagensVerificacao.pdf";
    
    public static final String RELATORIO_DC_BALPAT = "dc-balpat.pdf";
    public static final String RELATORIO_DC_BALPAT_XML = "dc-balpat.xml";
    public static final String RELATORIO_DC_BALPAT_XSL = "dc-balpat.xsl";
    
    public static final String RELATORIO_DC_BALORC = "dc-balorc.pdf";
    public static final String RELATORIO_DC_BALORC_XML = "dc-balorc.xml";
    public static final String RELATORIO_DC_BALORC_XSL = "dc-balorc.xsl";
    
    public static final String RELATORIO_DC_DVP = "dc-dvp.pdf";
    public static final String RELATORIO_DC_DVP_XML = "dc-dvp.xml";
    public static final String RELATORIO_DC_DVP_XSL = "dc-dvp.xsl";
    
    public static final String ARQUIVO_ZIP_TXT = "dados.dat";
    public static final String ARQUIVO_REMESSA_XML = "remessa.xml";
    public static final String ARQUIVO_REMESSA_ZIP = "remessa.zip";
    public static final String ARQUIVO_RELATORIO_ZIP = "relat.zip";
    public static final String ARQUIVO_RELATORIO_CRIPTO = "relat.crp";
    public static final String ARQUIVO_REMESSA_XML_CRIPTO = "remessa.crp";
    public static final String ARQUIVO_REMESSA_TXT_CRIPTO = "dados.crp";
    public static final String ARQUIVO_REMESSA_INFO = "remessa_info.xml";
    public static final String ARQUIVO_REMESSA_FINAL = "remessa.dat";
    
    
    /**
     * Lists seven PDF names: rve, rdi, modelo9, modelo14 and the three dc-* reports.
     */
    public static final String[] RELATORIOS_PDF = {RELATORIO_RVE,RELATORIO_RDI, RELATORIO_MODELO9, RELATORIO_MODELO14,
                                                    RELATORIO_DC_BALPAT,RELATORIO_DC_BALORC, RELATORIO_DC_DVP
                                                    };
    
    }
