/*
 * Maps four date attributes to the default date formatter with the pattern dd-MM-yyyy, which is a
 * two-digit day and month and a four-digit year joined by hyphens. It also adds an RG validation
 * message and a message under code 2001, and getContents merges all of them with the parent
 * bundle.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class ResponsaveisImplMsgBundle extends JboResourceBundle {
	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}

	static final Object[][] sMessageStrings = {				
			{ "DtInicio_FMT_FORMATTER",
					"oracle.jbo.format.DefaultDateFormatter" }, 
			{ "2001", "CPF já cadastrado!" },
			{ "DtInicio_FMT_FORMAT", "dd-MM-yyyy" }, 
			{ "DtAto_FMT_FORMATTER",
					"oracle.jbo.format.DefaultDateFormatter" },
			{ "DtAto_FMT_FORMAT", "dd-MM-yyyy" },
			{ "Rg_Rule_0", "Campo RG deve estar preenchido adequadamente." },
			{ "DtNascimento_FMT_FORMAT", "dd-MM-yyyy" },
			{ "DtTermino_FMT_FORMAT", "dd-MM-yyyy" },
			{ "DtTermino_FMT_FORMATTER",
					"oracle.jbo.format.DefaultDateFormatter" },
			{ "DtNascimento_FMT_FORMATTER",
					"oracle.jbo.format.DefaultDateFormatter" } 
		};
}
