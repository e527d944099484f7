/*
 * Loads one fixed-width accounting file into a control repository and checks it, reporting each
 * problem as a message on the shared SituacaoVerificacao. carregaArquivo drives the load: it
 * caches the field layout, lets the ArquivoContabilReader read the file, then builds primary and
 * foreign keys in the repository and runs the rule executor at events 8 and 1. The per-line entry
 * points trataCabecalho, processaLinha and trataFinalizador parse the header, each data line and
 * the trailer from that cached layout, so preparaContextCargaArquivo has to run before them. Each
 * data line becomes typed field values that are checked by field rules, stripped of temporary
 * columns and stored. The repository and rule executor come in through setters, and the listener
 * is optional.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.IdentificadorArquivo;
import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.Referencia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.Tabela;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ArquivoComplementarVazioException;
import br.gov.rs.tce.pad.excecao.ArquivoContabilNaoEncontradoException;
import br.gov.rs.tce.pad.excecao.ArquivoVazioException;
import br.gov.rs.tce.pad.excecao.CNPJInvalidoException;
import br.gov.rs.tce.pad.excecao.ChaveEstrangeiraException;
import br.gov.rs.tce.pad.excecao.ChavePrimariaException;
import br.gov.rs.tce.pad.excecao.FinalizadorException;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.LinhaFormatoInvalidoException;
import br.gov.rs.tce.pad.excecao.NumeroMaximoMensagemException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.importacao.BaseRepositorioArquivosControle.ValoresFK;
import br.gov.rs.tce.pad.modelo.importacao.BaseRepositorioArquivosControle.ValoresPK;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.modelo.verificacao.ExecutorRegras;
import br.gov.rs.tce.pad.modelo.verificacao.Regra;
import br.gov.rs.tce.pad.util.ImportacaoHelper;
import br.gov.rs.tce.pad.util.PropertiesUtil;
import br.gov.rs.tce.pad.util.VersaoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportacaoArquivoControleImpl implements ImportacaoArquivoControle {
	/**
	 * Metadata of the file being loaded, replaced by preparaContextCargaArquivo; its situacao
	 * value decides later steps, such as whether the event 1 rules run.
	 */
	protected MetadadosArquivoContabil _metadadosArquivo;

	/**
	 * Layout fields in column order; _nomesCampo and the value arrays in extraiDadosLinha use the
	 * same index.
	 */
	private Campo[] _campos;

	private String[] _nomesCampo;

	/**
	 * Names of fields flagged temporary: they are parsed and seen by field rules, but
	 * processaDados removes them before a row is stored.
	 */
	private String[] _colunasTemporarias;

	/**
	 * Lines longer than this get ARQ_02 and are not parsed at all.
	 */
	private int _tamanhoLinha;
	/**
	 * Lines shorter than this only get the ARQ_06 message and are still parsed.
	 */
	private int _tamanhoLinhaMinimo;

	private Arquivo _arquivo;

	/**
	 * When true, a PersistenciaException or a foreign key failure does not abort carregaArquivo.
	 */
	private boolean _permiteAvancarComErros = false;

	static MensagemFactory msgFactory = MensagemFactory.getInstancia();

	protected final static Log log = LogFactory.getLog(ImportacaoArquivoControleImpl.class);
	/**
	 * Read once when the class loads, so a later change of log level is not seen by the guard in
	 * trataFinalizador.
	 */
	private static boolean LOG_DEBUG_ENABLED = log.isDebugEnabled();

	private RepositorioArquivosControle _repositorioControle;
	private ImportacaoListener _importacaoListener;
	private ExecutorRegras _executorRegras;
	
	/**
	 * The header parser reads fixed slices up to index 38, so a line shorter than 42 is rejected
	 * with CAB_04 before any substring call can go out of range.
	 */
	private static final int TAMANHO_MINIMO_LINHA_CABECALHO = 42;


	/**
	 * Reads the advance-with-errors switch from the properties, so each instance keeps the value
	 * current when it is built.
	 */
	public ImportacaoArquivoControleImpl() throws ImportacaoException {
		_permiteAvancarComErros = PropertiesUtil.getPropertyPermiteAvancarComErros();
	}

	/**
	 * Caches the layout of the given file in the instance fields; every later per-line call reads
	 * these, so loading a new file overwrites them.
	 */
	private void preparaContextCargaArquivo(MetadadosArquivoContabil metadados) {
		_metadadosArquivo = metadados;
		_campos = ImportacaoHelper.buscaCampos(_metadadosArquivo);

		List<String> colunasTemp = new ArrayList<String>(_campos.length);

		_nomesCampo = new String[_campos.length];

		_arquivo = metadados.getArquivo();

		for (int i = 0; i < _campos.length; i++) {
			_nomesCampo[i] = _campos[i].getNome();
			if (_campos[i].isTemporario()) {
				colunasTemp.add(_nomesCampo[i]);
			}
		}
		_colunasTemporarias = new String[colunasTemp.size()];

		for(int j = 0; j < colunasTemp.size(); j++ ) {
			 _colunasTemporarias[j] = colunasTemp.get(j);
		}
		_tamanhoLinha = _metadadosArquivo.getArquivo().getTamanhoLinha();
		_tamanhoLinhaMinimo = _metadadosArquivo.getArquivo().getTamanhoLinhaMinimo();
		
		// sem tamanho mínimo definido, vale o tamanho da linha do layout
		if (_tamanhoLinhaMinimo <= 0)	{
			_tamanhoLinhaMinimo = _tamanhoLinha;
		}
	}

	/**
	 * Runs the whole load of one file and turns each failure into messages on situacao instead of
	 * throwing; only a RuntimeException is rethrown after the file is marked with an error.
	 */
	public final void carregaArquivo(ArquivoContabilReader arquivoContabilReader,
	        ContextoVerificacao contexto, SituacaoVerificacao situacao) {

		Arquivo arquivo = null;

		try {

			preparaContextCargaArquivo(arquivoContabilReader.getMetadadosArquivo());

			arquivo = _metadadosArquivo.getArquivo();

			String nomeArquivo = arquivo.getNome();

			ImportacaoEvento evento = null;

			// Event 0 goes to the listener before the reader opens the file.
			evento = disparaEvento(contexto, situacao, 0);

			processaCarregamentoArquivo(arquivoContabilReader, arquivo, contexto,
			        situacao, nomeArquivo);

			// Auxiliary table and keys are built only after the reader has finished, because they
			// work on the stored rows.
			if (arquivo.isPossuiTabelaAuxiliar()) {
				_repositorioControle.criaTabelaAuxiliar(arquivo);
			}

			if (arquivo.isPossuiChavePrimaria()) {
				criaChavePrimaria(situacao);
			}

			ChaveEstrangeiraException excecaoFK = null;

			if (arquivo.isPossuiChaveEstrangeira()) {
				Tabela tabela = _metadadosArquivo.getArquivo().getTabela();

				Referencia[] referencias = tabela.getReferencia();

				// Each reference is tried even after an earlier one failed; only the last
				// ChaveEstrangeiraException is kept and thrown after the event 8 rules.
				for (int index = 0; index < referencias.length; index++) {
					try {
						// A reference whose dependency files are missing or at situacao 2 or 3 is
						// skipped without any message.
						if (validaDependencias(situacao, referencias[index])) {
							criaChaveEstrangeira(situacao, tabela, referencias[index]);
						}
					} catch (ChaveEstrangeiraException fke) {
						excecaoFK = fke;
					} catch (PersistenciaException pe) {
						if (!_permiteAvancarComErros) {
							throw pe;
						}
					}
				}

			}

			evento = disparaEvento(contexto, situacao, 8);

			try {
				_executorRegras.executaRegrasVerificacao(arquivo, evento);
			} catch (NumeroMaximoMensagemException nmme) {
				// A limit reached on warning messages is swallowed so loading goes on; a limit on
				// other message types goes to the outer handler as a new exception.
				if (!ehMensagemAviso(nmme)) {
					throw new NumeroMaximoMensagemException(nmme.getTipoMensagem(), nmme.getQuantidade());
				}
			}

			// Thrown only here, so the event 8 rules still run on a file with broken references.
			if (excecaoFK != null && !_permiteAvancarComErros) {
				throw excecaoFK;
			}

			evento = disparaEvento(contexto, situacao, 1);

			try {
				// Situacao 2 means earlier steps failed; the event 1 rules are skipped then unless
				// debug mode is on.
				if (_metadadosArquivo.getSituacao() == 2
						&& !VersaoUtils.isDebugModeEnabled())	{
					log.info("regras 'APOS_CARGA' de " + _metadadosArquivo.getArquivo().getNome() + " n\u00e3o ser\u00e3o validadas " +
							"devido a erros anteriores");
				} else {
					_executorRegras.executaRegrasVerificacao(arquivo, evento);
				}
			} catch (NumeroMaximoMensagemException nmme) {
				if (!ehMensagemAviso(nmme))
					throw new NumeroMaximoMensagemException(nmme.getTipoMensagem(), nmme.getQuantidade());
			}

			try {
				// Situacao 1 is set only if nothing earlier set 2.
				if (_metadadosArquivo.getSituacao() != 2) {
					_metadadosArquivo.setSituacao(1);
				}
			} catch (NumeroMaximoMensagemException nmme) {
				if (!ehMensagemAviso(nmme))
					throw new NumeroMaximoMensagemException(nmme.getTipoMensagem(), nmme.getQuantidade());
			}

		} catch (NumeroMaximoMensagemException ne) {
			// Error limit reached: the file gets situacao 2 and ARQ_01; warning limit: ARQ_03
			// only.
			if (!ehMensagemAviso(ne)) {
				informaLimiteErrosPorArquivoExcedido(situacao, arquivo);
			} else {
				informativoLimiteAvisosPorArquivoExcedido(situacao, arquivo);
			}
		} catch (ChavePrimariaException pke) {
			informaArquivoCarregadoComErro(situacao, arquivo);
		} catch (ChaveEstrangeiraException fke) {
			informaArquivoCarregadoComErro(situacao, arquivo);
		} catch (FinalizadorException e) {
			trataFinalizadorException(situacao, arquivo, e);
		} catch (ArquivoComplementarVazioException e) {
			// Files in arquivosFolhaSet get their ARQ_05 message built with type "J"; all others
			// use the default type.
			String tipoMensagem = null;
			IdentificadorArquivo identificadorArquivoAtual = _metadadosArquivo.getArquivo().getIdentificador();

			if (arquivosFolhaSet().contains(identificadorArquivoAtual)) {
				tipoMensagem = "J";
			}
			situacao.adicionaMensagem(msgFactory.constroiMensagem("ARQ_05", null, null, arquivo, new Object[]{arquivo.getNome()}, tipoMensagem));

			situacao.getArquivoPorIdentificador(arquivo.getIdentificador()).setSituacao(3);
		} catch (ArquivoContabilNaoEncontradoException acnee) {
			log.warn("ArquivoContabilNaoEncontradoException: " + acnee.getMessage());
			situacao.adicionaMensagem(msgFactory.constroiMensagem("VER_03", arquivo, new Object[]{arquivo.getNome()}));
			situacao.getArquivoPorIdentificador(arquivo.getIdentificador()).setSituacao(3);
		} catch (ArquivoVazioException ave) {
			// An empty file always gets situacao 2; the BVER_ANT flag is kept on situacao so a
			// later BVMOVANT load can read it.
			_metadadosArquivo.setSituacao(2);

			IdentificadorArquivo identificadorArquivoAtual = _metadadosArquivo.getArquivo().getIdentificador();
			IdentificadorArquivo identificadorBalVerAnt = new IdentificadorArquivo("BVER_ANT");
			IdentificadorArquivo identificadorBvMovAnt = new IdentificadorArquivo("BVMOVANT");

			if (identificadorArquivoAtual.equals(identificadorBalVerAnt))
				situacao.setBVerAntVazio(true);

			// BVM_21 is added for an empty BVMOVANT only while BVER_ANT has not been flagged
			// empty, so the result depends on BVER_ANT being loaded first.
			if (identificadorArquivoAtual.equals(identificadorBvMovAnt))	{
				situacao.adicionaMensagem(msgFactory.constroiMensagem(_arquivo.getArquivoVazioCodigoMensagem(), _arquivo));
				if (!situacao.isBVerAntVazio())
					situacao.adicionaMensagem(msgFactory.constroiMensagem("BVM_21", _arquivo));
			} else {
				situacao.adicionaMensagem(msgFactory.constroiMensagem(_arquivo.getArquivoVazioCodigoMensagem(), _arquivo));
			}
		}
		catch (RuntimeException e) {
			// The file is marked with an error before the exception is passed on, so callers see
			// the failure both ways.
			log.warn("Erro processando arquivo [" + arquivo + "]: " + e, e);
			informaArquivoCarregadoComErro(situacao, arquivo);
			throw e;
		}
	}

	boolean ehMensagemAviso(NumeroMaximoMensagemException ne) {
		return Mensagem.ehMensagemAviso(ne.getTipoMensagem());
	}

	/**
	 * Adds ARQ_03 quoting the code of the most recently added message; a limit hit while adding it
	 * is ignored.
	 */
	private void informativoLimiteAvisosPorArquivoExcedido(SituacaoVerificacao situacao,
			Arquivo arquivo) {

		try {
			System.out.println("tam ==> " + situacao.getMensagens().size());

			List<MensagemInstancia> lista = situacao.getMensagens();
			MensagemInstancia mensagem = lista.get(lista.size()-1);

			System.out.println("cod ==>" + mensagem.getCodigoMensagem());

			situacao.adicionaMensagem(msgFactory.constroiMensagem("ARQ_03",
					arquivo, new Object[]{mensagem.getCodigoMensagem()}));
		} catch (NumeroMaximoMensagemException e) {
		}
	}

	private void informaLimiteErrosPorArquivoExcedido(SituacaoVerificacao situacao,
			Arquivo arquivo) {
		try {
			// Situacao 2 is set before the message, so it holds even when the message list is full
			// and ARQ_01 is dropped.
			_metadadosArquivo.setSituacao(2);
			situacao.adicionaMensagem(msgFactory.constroiMensagem("ARQ_01", arquivo,
					new Object[]{arquivo.getNome()}));
		} catch (NumeroMaximoMensagemException e) {
		}
	}

	private void informaArquivoCarregadoComErro(SituacaoVerificacao situacao,
	        Arquivo arquivo) {
		_metadadosArquivo.setSituacao(2);
		try {
			// Files whose lei text contains "UC048" get situacao 2 but no VER_05 message.
			if ((arquivo.getLei() == null) || (arquivo.getLei().indexOf("UC048") == -1) ) {
				situacao.adicionaMensagem(msgFactory.constroiMensagem("VER_05", arquivo,
						new Object[]{ arquivo.getNome() }));
			}

		} catch (NumeroMaximoMensagemException e) {
		}
	}

	private void processaCarregamentoArquivo(ArquivoContabilReader arquivoContabilReader,
	        Arquivo arquivo, ContextoVerificacao contexto,
	        SituacaoVerificacao situacao, String nomeArquivo) throws ImportacaoException {

		// The reader is closed in the finally block, so it is released even when reading throws.
		try {
			arquivoContabilReader.abreArquivo(contexto, situacao);
		} finally {
			arquivoContabilReader.fechaArquivo();
		}
	}

	/**
	 * Builds the event from the current metadata; the listener is called only when set, and the
	 * event is returned so the caller can pass it on to the rule executor.
	 */
	private final ImportacaoEvento disparaEvento(ContextoVerificacao contexto,
	        SituacaoVerificacao situacao, int tipoEvento) {

		ImportacaoEvento evento = new ImportacaoEvento(_metadadosArquivo, contexto,
		        situacao, tipoEvento);

		if (_importacaoListener != null)
			_importacaoListener.trataEvento(evento);

		return evento;
	}

	/**
	 * Parses every field of one line, runs each valid field's rules and returns the rows to store;
	 * all bad fields of the line are collected into one LinhaFormatoInvalidoException, thrown
	 * after the loop.
	 */
	protected final List<Object[]> extraiDadosLinha(
			ImportacaoEvento evento,
			ContextoVerificacao contexto,
			Remessa remessa,
			StringBuilder linha,
			long numeroLinhaAtual) throws LinhaFormatoInvalidoException {
		Object[] valorCampos = null;
		valorCampos = new Object[_campos.length];

		ValoresCampos valoresCampos = new ValoresCampos(_metadadosArquivo, _campos.length);

		List<Object[]> linhasValor = new ArrayList<Object[]>(1);

		try {
			// Field rules read the current values and line number from these context attributes,
			// so they are set before any rule runs.
			contexto.adicionaAtributo(
			        "verificacao.arquivo.linhaAtual.valores",
			        valoresCampos);

			contexto.adicionaAtributo(
			        "verificacao.arquivoAtual.linhaAtual", numeroLinhaAtual);

			LinhaFormatoInvalidoException linhaFormatoInvalido = null;

			for (int i = 0; i < _campos.length; i++) {

				boolean erroSintaxeCampo = false;
				try {
					Object valorCampo = ImportacaoHelper.parseValorCampo(_metadadosArquivo, remessa, linha, _campos[i]);

					// Numeric text fields keep their string form to preserve leading zeros; every
					// char must be a digit, so "0123" passes, "12a" fails and "" passes because
					// the loop never runs.
					if (_campos[i].getTipoDadoId() == 1 &&
							_campos[i].isNumerico()) {
						String valor = (String) valorCampo;

						valorCampos[i] = valor;

						for (int j = 0; j < valor.length(); j++) {
							if (!Character.isDigit(valor.charAt(j))) {
								throw new FormatoInvalidoException(valor,
								        _campos[i].getTipoDadoId(), new Object[]{ valor,
								        		_campos[i].getTipoDado() + " - num\u00e9rico" });
							}
						}
					} else {
						// Other fields are converted by DadosArquivoFactory according to the
						// field's type.
						valorCampos[i] = DadosArquivoFactory.criaValor((String)valorCampo, _campos[i]);
					}
				} catch (FormatoInvalidoException fie) {
					log.info("   LFI: fie: " + fie + " ; linha: " + numeroLinhaAtual);
					log.info("   LFI: nome: " + _campos[i].getNome() + " ; tipoDado: " + _campos[i].getTipoDado() +
							" ; inicio-fim: " + _campos[i].getInicio() + "-" + _campos[i].getFinal() + " ; valida: " +
							_campos[i].isValida() + " ; mensagem: " + fie.getMessage());

					// A bad field does not stop the loop, so later fields on the same line are
					// still checked and reported.
					erroSintaxeCampo = true;
					if (linhaFormatoInvalido == null)
						linhaFormatoInvalido = new LinhaFormatoInvalidoException(_arquivo.getNome());
					Object valor = fie.getValor();

					// remove o sinal '+' inicial do valor informado na mensagem
					if (fie.getTipoDado() == 2) {
						String valorStr = (String) valor;

						try {
							// For "+12x" the message shows "12x"; an empty value makes charAt
							// throw, which is ignored and leaves the value empty.
							char sinal = valorStr.charAt(0);

							if (sinal == '+') {
								valorStr = valorStr.substring(1, valorStr.length());
							}
						} catch (IndexOutOfBoundsException e) { }

						valor = valorStr;
					}
					linhaFormatoInvalido.setException(fie);
					// Columns are reported 1-based, so the first field is column 1.
					linhaFormatoInvalido.adicionaDadosInvalidos(valor, _campos[i], i + 1);
				}

				// Rules run only for fields that parsed, and only after the value is registered,
				// so a rule can read the values of this field and earlier ones.
				if (!erroSintaxeCampo) {
					valoresCampos.adicionaValorCampo(_nomesCampo[i], valorCampos[i], _campos[i].getTipoDadoId());

					for (int j = 0; j < _campos[i].getBaseRegrasCampo().size(); j++) {
						executaRegraValidacaoCampo(evento, contexto, (Regra) _campos[i].getBaseRegrasCampo().get(j),
								_campos[i], i + 1);
					}
				}
			}

			if (linhaFormatoInvalido != null) {
				throw linhaFormatoInvalido;
			}

			// A RuntimeException here is logged and the empty list is returned, so nothing from
			// this line is stored.
			try {
				linhasValor = processaDados(valoresCampos,
						_colunasTemporarias, contexto);
			} catch (RuntimeException e) {
				log.warn("Erro em processaDados: " + e.getMessage(), e);
			}

			return linhasValor;
		}
		catch (ImportacaoException e) {
			log.error(e);
			throw e;
		}
	}

	/**
	 * Exposes the field and its 1-based column to the rule through the context; a
	 * VerificacaoException is logged and dropped so the remaining rules and fields still run.
	 */
	private final void executaRegraValidacaoCampo(
	        ImportacaoEvento evento,
	        ContextoVerificacao contexto,
	        Regra regra,
	        Campo campoAtual,
	        Integer coluna) {
		try {
			contexto.adicionaAtributo(
			        "arquivo.definicao.campo",
			        campoAtual);

			contexto.adicionaAtributo(
			        "verificacao.arquivoAtual.colunaAtual",
			        coluna);

			regra.executaRegra(evento);
		} catch (VerificacaoException ve) {
			log.error(ve);
		}
	}

	/**
	 * Removes the temporary columns and returns the remaining values as a single row;
	 * processaLinha stores every array in the returned list, so an override may return several
	 * rows per line.
	 */
	protected List<Object[]> processaDados(
			ValoresCampos valoresCamposExtraidos,
			String[] colunasTemporarias,
			ContextoVerificacao contexto) {
		for(int index = 0; index < colunasTemporarias.length; index++) {
			valoresCamposExtraidos.removeValorCampo(colunasTemporarias[index]);
		}

		List<Object[]> linhasValor = new ArrayList<Object[]>(1);

		linhasValor.add(valoresCamposExtraidos.getValoresCamposArray());

		return linhasValor;
	}

	public final void setRepositorioArquivosControle(RepositorioArquivosControle reposControle) {
		_repositorioControle = reposControle;
	}

	/**
	 * Compares the line count declared in the trailer with the count read and then always lets the
	 * repository finish the load.
	 */
	public final void trataFinalizador(
			StringBuilder linhaFinal,
			long qtdLinhasEncontradas,
			ContextoVerificacao contexto,
			SituacaoVerificacao situacao) {

		long numeroLinhasArquivo = parseNumeroLinhasArquivo(linhaFinal);

		_metadadosArquivo.incrementaBytesLidos(linhaFinal.length());

		if (LOG_DEBUG_ENABLED) {
			log.debug(_arquivo.getNomeCompleto() + " - Linhas lidas: " +
					qtdLinhasEncontradas + " - Finalizador: " + numeroLinhasArquivo);
		}

		// FIM_02 when the count is not numeric; otherwise FIM_03 with three values, so 100 lines
		// read against 98 declared gives 101, 98 and 100.
		if (numeroLinhasArquivo == -1) {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("FIM_02", _arquivo));
		} else if (qtdLinhasEncontradas != numeroLinhasArquivo) {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("FIM_03", _arquivo,
					new Object[] { (qtdLinhasEncontradas + 1),
					               numeroLinhasArquivo,
					               qtdLinhasEncontradas}));
		}
		_repositorioControle.processamentoAposCargaArquivo();
	}

	public final void trataCabecalho(ContextoVerificacao contexto, SituacaoVerificacao situacao,
			StringBuilder linhaCabecalho) {
		Arquivo arquivo = _metadadosArquivo.getArquivo();

		// The repository is initialized even when the header is rejected, so data lines can still
		// be stored.
		_repositorioControle.inicializaArquivo(arquivo);

		// A rejected header is not parsed, its bytes are not counted and validaCabecalho is not
		// called.
		if (linhaCabecalho == null || linhaCabecalho.length() < TAMANHO_MINIMO_LINHA_CABECALHO) {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_04", arquivo));
		} else {
			CabecalhoArquivo cabecalho = _metadadosArquivo.getCabecalho();

			realizaParseLinhaCabecalho(cabecalho, situacao, linhaCabecalho, arquivo);
			_metadadosArquivo.incrementaBytesLidos(linhaCabecalho.length());
			validaCabecalho(situacao);
		}
	}


	/**
	 * Checks the parsed header against the remessa; each failed check adds its own message and
	 * none stops the others.
	 */
	private void validaCabecalho(SituacaoVerificacao situacao) {
		Remessa remessa = situacao.getRemessa();
		CabecalhoArquivo cabecalho = _metadadosArquivo.getCabecalho();

		String cnpjArquivo = cabecalho.getCnpj();

		// A header whose CNPJ failed to parse may leave it null, and then no CAB_06 is added.
		if (cnpjArquivo != null && !cnpjArquivo.equals(remessa.getCnpjEntidade()))
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_06", _arquivo));

		if ((cabecalho.getNomeSetorGoverno() == null)
		        || (cabecalho.getNomeSetorGoverno().trim().length() == 0))
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_07", _arquivo));

		if (cabecalho.getAnoExercicio() != remessa.getAnoExercicio())
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_08", _arquivo));

		// One calendar is reused: it holds the initial date for the first checks, then the final
		// date.
		Calendar cal = new GregorianCalendar();

		if (cabecalho.getDataInicial() != null) {
			cal.setTime(cabecalho.getDataInicial());

			if (cal.get(GregorianCalendar.DAY_OF_MONTH) != 1)
				situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_10", _arquivo));

			// Calendar months start at 0, so this requires January; with the day check, the
			// initial date must be 1 January.
			if (cal.get(GregorianCalendar.MONTH) != 0)
				situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_09", _arquivo));
		}

		if (cabecalho.getDataFinal() != null) {
			cal.setTime(cabecalho.getDataFinal());

			int mesFinal = cal.get(GregorianCalendar.MONTH);
			int periodoRemessa = remessa.getPeriodoInformacoes();

			Integer mes = remessa.getMes();

			int tipoOperacaoRemessa = remessa.getTipoOperacao();
			Date dataFinalRemessa = remessa.getDataFinal();

			// For operation type 1 the month of the final date must equal remessa.getMes();
			// December has MONTH 11, so mes 12 matches.
			if (tipoOperacaoRemessa == 1
					&& mes != null && mes.intValue() != (mesFinal + 1)) {
				log.info("- [CAB_12] tipoOperacaoRemessa=" + tipoOperacaoRemessa + "; periodoRemessa="
						+ periodoRemessa + "; mesFinal=" + mesFinal + "; mes=" + mes);
				situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_12", _arquivo));
			}

			// For operation type 6 the final date must be exactly the remessa's final date.
			if( tipoOperacaoRemessa == 6
					&& (!cal.getTime().equals(dataFinalRemessa)) ) {
				log.info("- [CAB_14] cal.getTime() = " + cal.getTime() + " ; dataFinalRemessa = " + dataFinalRemessa);
				Object[] javaObjectArray = {cal.getTime(), dataFinalRemessa};
				situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_14", _arquivo, javaObjectArray));
			}
		}

		if ((cabecalho.getDataInicial() != null) && (cabecalho.getDataFinal() != null)) {
			// A generation date that failed to parse was set to the epoch, which is before any
			// real initial date, so it triggers CAB_11 whenever both dates are present.
			if (cabecalho.getDataGeracao().before(cabecalho.getDataInicial()) ||
					cabecalho.getDataGeracao().before(cabecalho.getDataFinal())) {
				situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_11", _arquivo));
			}

			if (cabecalho.getDataFinal().before(cabecalho.getDataInicial())) {
				situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_13", _arquivo));
			}
		}
	}

	public final void setImportacaoListener(ImportacaoListener impListener) {
		_importacaoListener = impListener;
	}

	/**
	 * Checks one data line for length and characters, then parses, stores and verifies it; format
	 * errors become one message per invalid field.
	 */
	public final void processaLinha(long numeroLinhaAtual, StringBuilder linha,
	        ContextoVerificacao contexto, SituacaoVerificacao situacao) {

		List<Object[]> linhasValor = Collections.emptyList();
		MensagemInstancia mi;

		_metadadosArquivo.incrementaBytesLidos(linha.length());


		// Event 2 is fired for every line, even one rejected below.
		ImportacaoEvento evento = disparaEvento(contexto, situacao, 2);

		int tamanhoLinha = 0;

		if (linha != null)
			tamanhoLinha = linha.length();

		// Both scans run on the original line, before any NUL is replaced.
		int posCaracterInvalido = posicaoCaracteresInvalidos(linha, numeroLinhaAtual);
		int posCaracterInvalidoAviso = posicaoCaracteresInvalidosAviso(linha, numeroLinhaAtual);


		// An overlong line gets ARQ_02 and the rest of the method is skipped.
		if (tamanhoLinha > _tamanhoLinha) {
			log.debug("   [ARQ_02,arq=" + _arquivo.getIdentificadorNome() + "] erro tamanho linha: layout=" +
					_tamanhoLinha + " doarq=" + tamanhoLinha + " nrLinha=" + numeroLinhaAtual);
			mi = msgFactory.constroiMensagem("ARQ_02", _arquivo, new Object[] { new Long(numeroLinhaAtual) });
			situacao.adicionaMensagem(mi);

			if (Mensagem.ehMensagemErro(mi.getTipo())) {
				_metadadosArquivo.setSituacao(2);
			}
		} else {
			// A NUL or a char above 255 gets ARQ_07; if that message is an error the line is
			// dropped, otherwise its NULs become spaces and parsing continues.
			if (posCaracterInvalido >= 0) {
				log.debug("   [ARQ_07,arq=" + _arquivo.getIdentificadorNome() + "] erro caracteres invalidos");
				mi = msgFactory.constroiMensagem("ARQ_07", _arquivo, new Object[] {
						new Long(numeroLinhaAtual), new Long(posCaracterInvalido + 1) });
				situacao.adicionaMensagem(mi);
				if (Mensagem.ehMensagemErro(mi.getTipo())) {
					_metadadosArquivo.setSituacao(2);
					return;
				}
				removeCaracteresInvalidos(linha);
			}

			// Control chars only warn with ARQ_08; NUL counts here too, so a line with a NUL can
			// get both ARQ_07 and ARQ_08.
			if (posCaracterInvalidoAviso >= 0) {
				log.debug("   [ARQ_08,arq=" + _arquivo.getIdentificadorNome() + "] erro caracteres invalidos");
				mi = msgFactory.constroiMensagem("ARQ_08", _arquivo, new Object[] {
						new Long(numeroLinhaAtual), new Long(posCaracterInvalidoAviso + 1) });
				situacao.adicionaMensagem(mi);
				removeCaracteresInvalidos(linha);
			}

			if ((tamanhoLinha < _tamanhoLinhaMinimo) && !situacao.getRemessa().isRegraDesabilitada("ARQ_06")) {
				situacao.adicionaMensagem(msgFactory.constroiMensagem("ARQ_06",_arquivo, new Object[] {
						new Long(numeroLinhaAtual) }));
			}

			int i = 0;
			try {
				linhasValor = extraiDadosLinha(evento, contexto, situacao.getRemessa(), linha, numeroLinhaAtual);

				for(i = 0; i < linhasValor.size(); i++) {
					Object[] valores = (Object[]) linhasValor.get(i);

					// Rows are stored before event 3 fires, so line rules see them in the
					// repository.
					_repositorioControle.armazenaLinha(valores, numeroLinhaAtual);
				}

				evento = disparaEvento(contexto, situacao, 3);

				_executorRegras.executaRegrasVerificacao(evento.getArquivo(), evento);


				linhasValor.clear();
			} catch (LinhaFormatoInvalidoException lfe) {
				for (int i2 = 0; i2 < lfe.getQuantidadeErros(); i2++) {
					Campo campo = lfe.getCampoErro(i2);

					// Fields not flagged valida produce no message for their format error.
					if (campo.isValida()) {
						Object valorCampo = lfe.getValorErro(i2);

						String codigoMensagem = campo.getCodigoMensagem();

						// The code list is comma separated: a CNPJ field failing with
						// CNPJInvalidoException takes the second code, every other case the first;
						// a list with one code keeps it whole.
						if (codigoMensagem != null && !codigoMensagem.trim().equals("")) {
							// o segundo código da lista é usado para CNPJ inválido
							if ((campo.getTipoDadoId() == 6) &&
									(lfe.getException() instanceof CNPJInvalidoException) ) {

								String[] codigoMensagens = codigoMensagem.split(",");

								if( codigoMensagens != null && codigoMensagens.length > 1) {
									codigoMensagem = codigoMensagens[1];
								}
							} else {
								String[] codigoMensagens = codigoMensagem.split(",");

								if ( codigoMensagens != null  && codigoMensagens.length > 0 ) {
									codigoMensagem = codigoMensagens[0];
								}
							}
							
							situacao.adicionaMensagem(
									msgFactory.constroiMensagem(
											codigoMensagem,
											lfe.getColunaErro(i2),
											new Long(numeroLinhaAtual),
											_arquivo,
											new Object[] { new Long(numeroLinhaAtual), valorCampo, campo.getLabelOuNome() }));
						} else {
							// Without its own code the field is reported with the generic GEN_01,
							// quoting line, label, file name and value.
							situacao.adicionaMensagem(
									msgFactory.constroiMensagem(
											"GEN_01",
											_arquivo,
											new Object[] {
													new Long(numeroLinhaAtual),
													campo.getLabelOuNome(),
													_arquivo.getNome(),
													valorCampo }));
						}
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// The field layout is logged to help match the failing index, then the exception
				// is rethrown.
				log.warn("ex: " + e + " ; " +
						Arrays.toString(_campos));
				throw e;
			}
		}
	}

	/**
	 * Returns the index of the first NUL or char above 255, or -1 when there is none.
	 */
	int posicaoCaracteresInvalidos(StringBuilder sb, long numeroLinhaAtual) {
		int len = sb.length();
		for (int i = 0; i < len; i++) {
			final char c = sb.charAt(i);
			if (c == 0) {
				log.debug("   [posicaoCaracteresInvalidos: x00][i=" + i + ";linha=" + numeroLinhaAtual +
						"]: char "  + (int)c);
				return i;
			}
			if (c > 255) {
				log.debug("   [posicaoCaracteresInvalidos: >255][i=" + i + ";linha=" + numeroLinhaAtual +
						"]: char "  + (int)c);
				return i;
			}
		}
		return -1;
	}


	/**
	 * Returns the index of the first control char below 32, except tab, line feed, vertical tab,
	 * form feed and carriage return (9 to 13), or -1.
	 */
	int posicaoCaracteresInvalidosAviso(StringBuilder sb, long numeroLinhaAtual) {
		int len = sb.length();
		for (int i = 0; i < len; i++) {
			final char c = sb.charAt(i);
			if (c < 9) {
				log.debug("   [posicaoCaracteresInvalidosAviso: controle1][i=" + i + ";linha=" + numeroLinhaAtual +
						"]: char "  + (int)c);
				return i;
			}
			if (c > 13 && c < 32) {
				log.debug("   [posicaoCaracteresInvalidosAviso: controle2][i=" + i + ";linha=" + numeroLinhaAtual +
						"]: char "  + (int)c);
				return i;
			}
		}
		return -1;
	}

	// troca caracteres nulos por espaços
	void removeCaracteresInvalidos (StringBuilder sb) {
		int len = sb.length();
		// Only NUL is replaced; chars above 255 and other control chars stay in the line.
		for (int i = 0; i < len; i++) {
			final char c = sb.charAt(i);
			if (c == 0) {
				sb.setCharAt(i, (char)32);
			}
		}
	}

	// retorna -1 quando a quantidade de linhas do finalizador não é numérica
	private final long parseNumeroLinhasArquivo(StringBuilder linha) {
		// Reads the count from index 11 on, trimmed; "000000042" there gives 42, a line of 11
		// chars or fewer gives 0, and blank or non-numeric text gives -1 because parseLong throws.
		long numeroLinhasArquivo = 0;

		try {
			if (linha != null && linha.length() > 11) {
				String substr = linha.substring(11);

				if (substr != null) {
					substr = substr.trim();
					numeroLinhasArquivo = Long.parseLong(substr);
				}
			}
		} catch (NumberFormatException e) {
			numeroLinhasArquivo = -1;
		}

		return numeroLinhasArquivo;
	}

	/**
	 * Asks the repository for the primary key and its duplicates, adds one message per duplicate
	 * and throws if any were found; a table without key columns is skipped.
	 */
	private final void criaChavePrimaria(SituacaoVerificacao situacaoVerificacao)
			throws NumeroMaximoMensagemException, ChavePrimariaException {

		List<ValoresPK> col = Collections.emptyList();
		Tabela tabela = _arquivo.getTabela();
		boolean tabelaNormalizada = false;

		if (tabela != null) {
			String[] colunasPK = tabela.getChavePrimaria();
			String[] colunasMensagemPK = tabela.getColunasMensagemChavePrimaria();

			if (colunasPK != null) {

				// A table that lists its columns is passed to the repository as normalized.
				if (tabela.getColuna() != null && tabela.getColuna().length > 0) {
					tabelaNormalizada = true;
				}

				col = _repositorioControle.criaChavePrimaria(tabela.getNome(),
						colunasPK,
						colunasMensagemPK,
						tabelaNormalizada);

				constroiMensagensChavePrimaria(tabela, col, situacaoVerificacao);

				if(col.size() > 0) {
					throw ChavePrimariaException.constroiExcecao(tabela.getNome(), colunasPK);
				}
			}
		}
	}

	private final void criaChaveEstrangeira(
			SituacaoVerificacao situacaoVerificacao,
			Tabela tabelaOrigem,
			Referencia referencia) throws NumeroMaximoMensagemException,
			ChaveEstrangeiraException {

		List<ValoresFK> col = Collections.emptyList();

		col = _repositorioControle.criaChaveEstrangeira(tabelaOrigem.getNome(), referencia);

		// One message per broken reference row, then the exception, so carregaArquivo can defer
		// it.
		if (col != null && col.size() > 0) {
			constroiMensagensChaveEstrangeira(referencia, col, situacaoVerificacao);
			throw ChaveEstrangeiraException.controiExcecao(tabelaOrigem.getNome(), referencia);
		}
	}

	private final void constroiMensagensChaveEstrangeira(Referencia referencia,
	        List<ValoresFK> col, SituacaoVerificacao situacaoVerificacao)
			throws NumeroMaximoMensagemException {
		MensagemInstancia msg = null;
		ValoresFK valFK;
		Iterator<ValoresFK> ite = null;
		Object[] valores;
		Object[] argumentos;

		ite = col.iterator();

		while (ite.hasNext()) {
			valFK = ite.next();

			valores = valFK.getValoresColunas();

			argumentos = new Object[1 + valores.length];

			argumentos[0] = valFK.getNumeroLinha();

			for (int i = 0; i < valores.length; i++) {
				argumentos[i + 1] = valores[i];
			}

			// Foreign key messages are built with column 0.
			msg = msgFactory.constroiMensagem(referencia.getCodigoMensagem(),
					Integer.valueOf(0),
			        valFK.getNumeroLinha(),
			        _metadadosArquivo.getArquivo(),
			        argumentos);

			situacaoVerificacao.adicionaMensagem(msg);
		}
	}

	private final void constroiMensagensChavePrimaria(Tabela tabela,
	        List<ValoresPK> col, SituacaoVerificacao situacaoVerificacao)
			throws NumeroMaximoMensagemException {
		MensagemInstancia msg = null;
		ValoresPK valPK;
		Iterator<ValoresPK> ite = null;
		Object[] valores;
		Object[] argumentos;

		ite = col.iterator();

		while (ite.hasNext()) {
			valPK = ite.next();

			valores = valPK.getValoresColunas();

			argumentos = new Object[1 + valores.length];

			argumentos[0] = valPK.getNumeroLinha();

			for (int i = 0; i < valores.length; i++) {
				argumentos[i + 1] = valores[i];
			}
			// Primary key messages use the table's column number and the table's own message code.
			msg = msgFactory.constroiMensagem(tabela.getCodigoMensagemPK(),
			        Integer.valueOf(tabela.getNumeroColuna()), valPK.getNumeroLinha(),
			        _metadadosArquivo.getArquivo(), argumentos);

			try {
				situacaoVerificacao.adicionaMensagem(msg);

				log.warn("   [Erro PK]: " + _metadadosArquivo.getArquivo() +
						" , argumentos=" + Arrays.asList(argumentos) +
						" , linha=" + valPK.getNumeroLinha());
			} catch (NumeroMaximoMensagemException e) {
				// When the message list is full, the file is flagged with a primary key error and
				// the exception ends the loop.
				log.warn("   [Erro PK]: " + _metadadosArquivo.getArquivo() +
						" , linha=" + valPK.getNumeroLinha() +
						" [NumeroMaximoMensagemException]");
				_metadadosArquivo.setErroChavePrimaria(true);
				throw e;
			}
		}
	}

	/**
	 * Reads the header's fixed slices: CNPJ 0 to 14, initial date 14 to 22, final date 22 to 30,
	 * generation date 30 to 38, then the name; each slice is handled on its own so one bad field
	 * does not stop the rest.
	 */
	public final void realizaParseLinhaCabecalho(CabecalhoArquivo cabecalho,
			SituacaoVerificacao situacao, StringBuilder linhaCabecalho,
			Arquivo arquivo) throws NumeroMaximoMensagemException {

		// Failures set situacao 2 on the metadata found in situacao for this file's identifier.
		MetadadosArquivoContabil metadados = situacao
				.getArquivoPorIdentificador(arquivo.getIdentificador());

		try {
			cabecalho.setCnpj((String) DadosArquivoFactory.criaValor(linhaCabecalho.substring(0, 14),
			        6));
		} catch (FormatoInvalidoException e) {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_05", arquivo));

			metadados.setSituacao(2);
		}

		try {
			String valorData = linhaCabecalho.substring(14, 22);

			Date data = (Date) DadosArquivoFactory.criaValor(valorData,
			        5);

			cabecalho.setDataInicial(data);

		} catch (FormatoInvalidoException e) {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_01", arquivo));
			metadados.setSituacao(2);
		}

		try {
			String valorData = linhaCabecalho.substring(22, 30);
			Date data = (Date) DadosArquivoFactory.criaValor(valorData,
			        5);

			cabecalho.setDataFinal(data);
		} catch (FormatoInvalidoException e) {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("CAB_02", arquivo));
			metadados.setSituacao(2);
		}

		try {
			String valorData = linhaCabecalho.substring(30, 38);
			Date data = (Date) DadosArquivoFactory.criaValor(valorData,
			        5);

			cabecalho.setDataGeracao(data);
		} catch (FormatoInvalidoException e) {
			// An unparseable generation date becomes the epoch, with no message of its own.
			cabecalho.setDataGeracao(new Date(0));
		}

		String linhaCab = null;
		
		// With 118 chars or more, the name is chars 38 to 116 and the CRC covers chars 0 to 116;
		// shorter lines use everything after 38, trimmed.
		if (linhaCabecalho.length() >= 118) {
			cabecalho.setNomeSetorGoverno(linhaCabecalho.toString().substring(38, 117).trim());
			linhaCab = linhaCabecalho.substring(0, 117).trim();
		} else {
			cabecalho.setNomeSetorGoverno(linhaCabecalho.toString().substring(38).trim());
			linhaCab = linhaCabecalho.toString().trim();
		}

		// getBytes uses the platform default charset, so the checksum depends on it for non-ASCII
		// names.
		CRC32 crc32 = new CRC32();
		crc32.update(linhaCab.getBytes());

		cabecalho.setCrc32(crc32.getValue());
	}

	public final void setExecutorRegras(ExecutorRegras executorRegras) {
		_executorRegras = executorRegras;
	}

	/**
	 * Adds FIM_01 with the line carried by the exception; a full message list drops it.
	 */
	public static void trataFinalizadorException(SituacaoVerificacao situacao,
	        Arquivo arquivo, FinalizadorException fe) {

		try {
			situacao.adicionaMensagem(msgFactory.constroiMensagem("FIM_01",
					arquivo, new Object[]{ fe.getLinha() }));
		} catch (NumeroMaximoMensagemException e) {
		}
	}

	/**
	 * True when the reference has no dependencies; false as soon as one dependency file is absent
	 * from situacao or is at situacao 2 or 3.
	 */
	private boolean validaDependencias(SituacaoVerificacao verificacao,
	        Referencia referencia) {
		boolean dependenciaOk = true;

		if (referencia.getDependencias() != null) {
			IdentificadorArquivo[] dependencias = referencia.getDependencias();

			for (int index = 0; index < dependencias.length; index++) {
				MetadadosArquivoContabil metadadosArquivoContabil = verificacao
						.getArquivoPorIdentificador(dependencias[index]);
				
				if(metadadosArquivoContabil != null) {
					if (metadadosArquivoContabil.getSituacao() == 2
							|| metadadosArquivoContabil.getSituacao() == 3) {
						dependenciaOk = false;
						break;
					}
				} else {
					dependenciaOk = false;
					break;
				}
			}
		}
		return dependenciaOk;
	}
	
	/**
	 * Prints the first 118 chars of the string with trailing whitespace removed; the substring
	 * throws if it is shorter.
	 */
	public static void main(String[] args) {
		String text = "01612918000154010120093108200931082009P. M. de Exemplo                                                               000000000001";
		
		text = text.substring(0,118).replaceAll("\\s+$", "");
		
		System.out.println("Text: " + text);
	}
	
	/**
	 * Builds a new set on each call, holding the files whose empty-complement message gets type
	 * "J".
	 */
	public static Set<IdentificadorArquivo> arquivosFolhaSet() {
		Set<IdentificadorArquivo> arqsFolha = new HashSet<IdentificadorArquivo>();
		arqsFolha.add(new IdentificadorArquivo("TCE_4820"));
		arqsFolha.add(new IdentificadorArquivo("TCE_4820_6404"));
		arqsFolha.add(new IdentificadorArquivo("TCE_4810"));
		arqsFolha.add(new IdentificadorArquivo("TCE_4810_6404"));
		arqsFolha.add(new IdentificadorArquivo("TCE_4960"));
		arqsFolha.add(new IdentificadorArquivo("TCE_4960_6404"));
		return arqsFolha;
	}
	
	/**
	 * Returns the shared MensagemFactory used for every message in this class.
	 */
	public static MensagemFactory getMensagemFactory() {
		return msgFactory;
	}
}
