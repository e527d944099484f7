/*
 * Describes six operations on a submission, each a display name paired with an integer code from 1
 * to 6. The constructor is private, so the only instances are the six built in the static block,
 * held in insertion order. Each entry's getCodigo equals its CD_ constant; for example, the
 * ENVIAR_REMESSA entry reports 5, and listaOperacoes returns a read-only view of all six.
 */
package br.gov.rs.tce.pad.beans.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TipoOperacaoList implements Serializable {

	private static final long serialVersionUID = 1L;

	public final static String VERIFICACAO_REMESSA = "Verificar os arquivos de informações";
	public final static int CD_VERIFICACAO_REMESSA = 1;

	public final static String CONSOLIDAR_REMESSA = "Consolidar os demonstrativos da LRF";
	public final static int CD_CONSOLIDAR_REMESSA = 2;

	public final static String BACKUP_REMESSA = "Gerar Backup de Dados Iniciais";
	public final static int CD_BACKUP_REMESSA = 3;

	public final static String RESTORE_REMESSA = "Recuperar Backup de Dados Iniciais";
	public final static int CD_RESTORE_REMESSA = 4;

	public final static String ENVIAR_REMESSA = "Envio pela Internet";
	public final static int CD_ENVIAR_REMESSA = 5;

	public final static String VERIFICACAO_COMPLEMENTARES = "Verificar os arquivos de informações complementares";
	public final static int CD_VERIFICACAO_COMPLEMENTARES = 6;

	private String _nome;
	private int _codigo;

	/**
	 * This list is typed with TipoOperacaoList, so the view returned by listaOperacoes keeps that
	 * element type.
	 */
	private static List<TipoOperacaoList> listaOperacoes = new ArrayList<TipoOperacaoList>();

	static {
		listaOperacoes.add(new TipoOperacaoList(VERIFICACAO_REMESSA,
				CD_VERIFICACAO_REMESSA));
		listaOperacoes.add(new TipoOperacaoList(CONSOLIDAR_REMESSA,
				CD_CONSOLIDAR_REMESSA));
		listaOperacoes.add(new TipoOperacaoList(BACKUP_REMESSA,
				CD_BACKUP_REMESSA));
		listaOperacoes.add(new TipoOperacaoList(RESTORE_REMESSA,
				CD_RESTORE_REMESSA));
		listaOperacoes.add(new TipoOperacaoList(ENVIAR_REMESSA,
				CD_ENVIAR_REMESSA));
		listaOperacoes.add(new TipoOperacaoList(VERIFICACAO_COMPLEMENTARES,
				CD_VERIFICACAO_COMPLEMENTARES));
	}

	private TipoOperacaoList(String nome, int codigo) {
		_nome = nome;
		_codigo = codigo;
	}

	public static Collection<TipoOperacaoList> listaOperacoes() {
		return Collections.unmodifiableCollection(listaOperacoes);
	}

	public void setNome(String nome) {
		_nome = nome;
	}

	public String getNome() {
		return _nome;
	}

	/**
	 * The entries are shared by every caller of listaOperacoes. Changing a code here changes it
	 * for all holders, and the entry then no longer matches its CD_ constant.
	 */
	public void setCodigo(int codigo) {
		_codigo = codigo;
	}

	public int getCodigo() {
		return _codigo;
	}

}
