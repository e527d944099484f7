package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoEnvioRemessaList {

	public static final int CD_CD_NUM = 1;
	public static final int CD_INTERNET_NUM = 0;

	public static final String CD_CD = "C";
	public static final String CD_INTERNET = "I";

	public static final String DS_GRAV_CD = "Não";
	public static final String DS_GRAV_INTERNET = "Sim";
	public static final String DS_ENVIO_CD = "CD";
	public static final String DS_ENVIO_INTERNET = "Internet";

	private String _cod, _desc;

	private static List _gravacaoList = new ArrayList();
	private static List _envioList;
	private static List _consolidacaoList;

	static {
		_gravacaoList.add(new TipoEnvioRemessaList(CD_INTERNET,
				DS_GRAV_INTERNET));
		_gravacaoList.add(new TipoEnvioRemessaList(CD_CD, DS_GRAV_CD));

		_envioList = new ArrayList();
		_envioList
				.add(new TipoEnvioRemessaList(CD_INTERNET, DS_ENVIO_INTERNET));
		_envioList.add(new TipoEnvioRemessaList(CD_CD, DS_ENVIO_CD));

		_consolidacaoList = new ArrayList();
		_consolidacaoList.add(new TipoEnvioRemessaList(CD_CD, DS_ENVIO_CD));
	}

	public TipoEnvioRemessaList(String cod, String desc) {
		_cod = cod;
		_desc = desc;
	}

	public static Collection listaGravacoes() {
		return Collections.unmodifiableCollection(_gravacaoList);
	}

	public static Collection listaEnvios() {
		return Collections.unmodifiableCollection(_envioList);
	}

	/**
	 * This list has one element, so any selection drawn from it can only yield code C with the
	 * label CD.
	 */
	public static Collection listaConsolidacoes() {
		return Collections.unmodifiableCollection(_consolidacaoList);
	}

	public void setCod(String cod) {
		_cod = cod;
	}

	public String getCod() {
		return _cod;
	}

	public void setDesc(String desc) {
		_desc = desc;
	}

	public String getDesc() {
		return _desc;
	}

}
