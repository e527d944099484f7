/*
 * Stand-in for the TCE-RS responsible-persons SOAP service (ResponsaveisWebService, SISCAD data),
 * published on this machine by ServicosLocais at conf/pad.properties wsresponsaveis.url. It
 * answers from the data files in stubs/dados/responsaveis. Not the real service.
 */
package br.gov.rs.tce.stubs.ws;

import https.wsresponsaveis_tce_rs_gov.ContadorWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeSatbWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeWSPojo;
import https.wsresponsaveis_tce_rs_gov.PeriodoWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsaveisWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelAtualWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelWSPojo;
import https.wsresponsaveis_tce_rs_gov.SubstitutoWSPojo;
import https.wsresponsaveis_tce_rs_gov_br.Exception;
import https.wsresponsaveis_tce_rs_gov_br.ResponsaveisWebService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;

/**
 * Arquivos lidos a cada chamada (separador ';', datas dd/MM/yyyy):
 * <ul>
 * <li>entidades.txt: as entidades (órgãos) e seus dados cadastrais;</li>
 * <li>pessoas.txt: responsáveis por entidade; TIPO T = titular, S = substituto, C = responsável
 * complementar (vínculos dos arquivos complementares); mandato de INICIO_MANDATO a FIM_MANDATO
 * (vazio = em aberto);</li>
 * <li>substituicoes.txt: períodos em que o substituto CPF substituiu o titular CPF_SUBSTITUTO;</li>
 * <li>contadores.txt: contadores (nome, CRC) por entidade.</li>
 * </ul>
 */
@WebService(endpointInterface = "https.wsresponsaveis_tce_rs_gov_br.ResponsaveisWebService",
            serviceName = "wsresponsaveis", portName = "ResponsaveisWebServiceImplPort",
            targetNamespace = "http://impl.webservice.responsaveis.ws.tce.rs.gov.br/")
public class ResponsaveisWSLocal implements ResponsaveisWebService {

    private static final String SEPARADOR = ";";

    private final File dirDados;

    public ResponsaveisWSLocal(File dirDados) {
        this.dirDados = new File(dirDados, "responsaveis");
    }

    @Override
    public EntidadeWSPojo buscarDadosEntidade(Long codigoOrgao) throws Exception {
        TabelaDados entidades = tabela("entidades.txt");
        String[] ent = entidade(entidades, codigoOrgao);

        EntidadeWSPojo entidade = new EntidadeWSPojo();
        entidade.setCgc(entidades.valorLong(ent, "CNPJ"));
        entidade.setNome(entidades.valor(ent, "NOME"));
        entidade.setMunicipio(entidades.valor(ent, "MUNICIPIO"));
        entidade.setLogradouro(entidades.valor(ent, "LOGRADOURO"));
        entidade.setNumero(entidades.valorLong(ent, "NUMERO"));
        entidade.setComplemento(entidades.valor(ent, "COMPLEMENTO"));
        entidade.setTelefone(entidades.valor(ent, "TELEFONE"));
        entidade.setHomepage(entidades.valor(ent, "HOMEPAGE"));
        entidade.setEmail(entidades.valor(ent, "EMAIL"));
        entidade.setEscolhidoPre(entidades.valor(ent, "ESCOLHIDO_PRE"));
        entidade.setResponsavelFinanceiro(entidades.valor(ent, "RESPONSAVEL_FINANCEIRO"));
        entidade.setResponsavelCi(entidades.valor(ent, "RESPONSAVEL_CI"));

        // responsável atual: o titular cujo mandato inclui a data de hoje
        TabelaDados pessoas = tabela("pessoas.txt");
        Date hoje = new Date();
        for (String[] p : pessoas.linhas) {
            if (codigoOrgao.equals(pessoas.valorLong(p, "CD_ENTIDADE")) && "T".equals(pessoas.valor(p, "TIPO"))
                && sobrepoe(pessoas, p, "INICIO_MANDATO", "FIM_MANDATO", hoje, hoje)) {
                ResponsavelAtualWSPojo atual = new ResponsavelAtualWSPojo();
                atual.setNome(pessoas.valor(p, "NOME"));
                atual.setCpf(pessoas.valorLong(p, "CPF"));
                atual.setCargo(pessoas.valor(p, "CARGO"));
                entidade.setResponsavel(atual);
            }
        }

        TabelaDados contadores = tabela("contadores.txt");
        EntidadeWSPojo.Contadores lista = new EntidadeWSPojo.Contadores();
        for (String[] c : contadores.linhas) {
            if (codigoOrgao.equals(contadores.valorLong(c, "CD_ENTIDADE"))) {
                ContadorWSPojo contador = new ContadorWSPojo();
                contador.setNome(contadores.valor(c, "NOME"));
                contador.setCrc(contadores.valor(c, "CRC"));
                lista.getContador().add(contador);
            }
        }
        entidade.setContadores(lista);
        return entidade;
    }

    @Override
    public ResponsaveisWSPojo buscarResponsaveis(Long codigoOrgao, String periodoInicio, String periodoFim) throws Exception {
        ResponsaveisWSPojo resposta = responsaveis(codigoOrgao, "T", periodoInicio, periodoFim);

        Date inicio = data(periodoInicio);
        Date fim = data(periodoFim);
        TabelaDados pessoas = tabela("pessoas.txt");
        TabelaDados substituicoes = tabela("substituicoes.txt");
        for (String[] p : pessoas.linhas) {
            if (!codigoOrgao.equals(pessoas.valorLong(p, "CD_ENTIDADE")) || !"S".equals(pessoas.valor(p, "TIPO"))
                || !sobrepoe(pessoas, p, "INICIO_MANDATO", "FIM_MANDATO", inicio, fim)) {
                continue;
            }
            SubstitutoWSPojo substituto = new SubstitutoWSPojo();
            substituto.setCargo(pessoas.valor(p, "CARGO"));
            substituto.setCdPessoa(pessoas.valorLong(p, "CD_PESSOA"));
            substituto.setCpf(pessoas.valorLong(p, "CPF"));
            substituto.setDataAto(pessoas.valor(p, "DATA_ATO"));
            substituto.setNome(pessoas.valor(p, "NOME"));
            substituto.setRg(pessoas.valorLong(p, "RG"));
            substituto.setTipoAto(pessoas.valor(p, "TIPO_ATO"));
            substituto.setVinculo(pessoas.valorLong(p, "VINCULO"));
            for (String[] s : substituicoes.linhas) {
                if (codigoOrgao.equals(substituicoes.valorLong(s, "CD_ENTIDADE"))
                    && substituto.getCpf().equals(substituicoes.valorLong(s, "CPF"))
                    && sobrepoe(substituicoes, s, "INICIO_SUB", "FIM_SUB", inicio, fim)) {
                    PeriodoWSPojo periodo = new PeriodoWSPojo();
                    periodo.setCpfSubstituto(substituicoes.valorLong(s, "CPF_SUBSTITUTO"));
                    periodo.setInicioSub(substituicoes.valor(s, "INICIO_SUB"));
                    periodo.setFimSub(substituicoes.valor(s, "FIM_SUB"));
                    substituto.getPeriodo().add(periodo);
                }
            }
            resposta.getSubstituto().add(substituto);
        }
        return resposta;
    }

    @Override
    public ResponsaveisWSPojo buscarResponsaveisComplementares(Long codigoOrgao, String periodoInicio, String periodoFim)
        throws Exception {
        return responsaveis(codigoOrgao, "C", periodoInicio, periodoFim);
    }

    /**
     * Not called by the program; the stand-in offers no data for it.
     */
    @Override
    public ResponsaveisWSPojo buscarResponsaveisCI(Long codigoOrgao, String periodoInicio, String periodoFim) throws Exception {
        throw falha("Operação buscarResponsaveisCI não disponível neste serviço local");
    }

    /**
     * Entidades cuja situação atual mudou nos últimos nrAnos anos (todas, se nrAnos for nulo).
     */
    @Override
    public List<EntidadeSatbWSPojo> listaEntidadesAtualizadas(Integer nrAnos) throws Exception {
        Calendar limite = Calendar.getInstance();
        if (nrAnos != null) {
            limite.add(Calendar.YEAR, -nrAnos.intValue());
        }
        TabelaDados entidades = tabela("entidades.txt");
        List<EntidadeSatbWSPojo> lista = new ArrayList<EntidadeSatbWSPojo>();
        for (String[] ent : entidades.linhas) {
            Date dtSituacao = TabelaDados.data(entidades.valor(ent, "DT_SITUACAO_ATUAL"));
            if (nrAnos != null && (dtSituacao == null || dtSituacao.before(limite.getTime()))) {
                continue;
            }
            EntidadeSatbWSPojo e = new EntidadeSatbWSPojo();
            e.setCdEntidade(entidades.valorInteger(ent, "CD_ENTIDADE"));
            e.setTipoSetorGov(entidades.valor(ent, "TIPO_SETOR_GOV"));
            e.setCnpj(entidades.valor(ent, "CNPJ"));
            e.setNome(entidades.valor(ent, "NOME"));
            e.setCodMunicipio(entidades.valorInteger(ent, "COD_MUNICIPIO"));
            e.setRpps(entidades.valorInteger(ent, "RPPS"));
            e.setCdEntidadePai(entidades.valorInteger(ent, "CD_ENTIDADE_PAI"));
            e.setCdSituacaoOrgao(entidades.valorInteger(ent, "CD_SITUACAO_ORGAO"));
            e.setDsSituacaoOrgao(entidades.valor(ent, "DS_SITUACAO_ORGAO"));
            e.setDtSituacaoAtual(entidades.valor(ent, "DT_SITUACAO_ATUAL"));
            e.setNroHabitantes(entidades.valorInteger(ent, "NRO_HABITANTES"));
            e.setNomeOrdem(entidades.valor(ent, "NOME_ORDEM"));
            lista.add(e);
        }
        return lista;
    }

    /**
     * Pessoas do tipo dado cujo mandato se sobrepõe ao período; uma mensagem quando não há nenhuma.
     */
    private ResponsaveisWSPojo responsaveis(Long codigoOrgao, String tipo, String periodoInicio, String periodoFim)
        throws Exception {
        entidade(tabela("entidades.txt"), codigoOrgao);
        Date inicio = data(periodoInicio);
        Date fim = data(periodoFim);
        TabelaDados pessoas = tabela("pessoas.txt");

        ResponsaveisWSPojo resposta = new ResponsaveisWSPojo();
        resposta.setMensagens(new ResponsaveisWSPojo.Mensagens());
        for (String[] p : pessoas.linhas) {
            if (codigoOrgao.equals(pessoas.valorLong(p, "CD_ENTIDADE")) && tipo.equals(pessoas.valor(p, "TIPO"))
                && sobrepoe(pessoas, p, "INICIO_MANDATO", "FIM_MANDATO", inicio, fim)) {
                ResponsavelWSPojo responsavel = new ResponsavelWSPojo();
                responsavel.setCargo(pessoas.valor(p, "CARGO"));
                responsavel.setCdPessoa(pessoas.valorLong(p, "CD_PESSOA"));
                responsavel.setCpf(pessoas.valorLong(p, "CPF"));
                responsavel.setDataAto(pessoas.valor(p, "DATA_ATO"));
                responsavel.setEmail(pessoas.valor(p, "EMAIL"));
                responsavel.setFimMandato(pessoas.valor(p, "FIM_MANDATO"));
                responsavel.setInicioMandato(pessoas.valor(p, "INICIO_MANDATO"));
                responsavel.setNome(pessoas.valor(p, "NOME"));
                responsavel.setRg(pessoas.valorLong(p, "RG"));
                responsavel.setTelefone(pessoas.valor(p, "TELEFONE"));
                responsavel.setTipoAto(pessoas.valor(p, "TIPO_ATO"));
                responsavel.setVinculo(pessoas.valorLong(p, "VINCULO"));
                resposta.getResponsavel().add(responsavel);
            }
        }
        if (resposta.getResponsavel().isEmpty()) {
            resposta.getMensagens().getMensagem().add(
                "Nenhum responsável cadastrado para o órgão " + codigoOrgao + " entre " + periodoInicio + " e " + periodoFim);
        }
        return resposta;
    }

    private String[] entidade(TabelaDados entidades, Long codigoOrgao) throws Exception {
        for (String[] ent : entidades.linhas) {
            if (entidades.valorLong(ent, "CD_ENTIDADE").equals(codigoOrgao)) {
                return ent;
            }
        }
        throw falha("Órgão " + codigoOrgao + " não cadastrado");
    }

    /**
     * O intervalo [colunaInicio, colunaFim] da linha (fim vazio = em aberto) tem algum dia em
     * comum com [inicio, fim].
     */
    private static boolean sobrepoe(TabelaDados tabela, String[] linha, String colunaInicio, String colunaFim,
                                    Date inicio, Date fim) {
        Date inicioLinha = TabelaDados.data(tabela.valor(linha, colunaInicio));
        Date fimLinha = TabelaDados.data(tabela.valor(linha, colunaFim));
        return !inicioLinha.after(fim) && (fimLinha == null || !fimLinha.before(inicio));
    }

    private Date data(String valor) throws Exception {
        if (valor == null) {
            throw falha("Período não informado");
        }
        try {
            return TabelaDados.data(valor);
        } catch (IllegalArgumentException e) {
            throw falha(e.getMessage());
        }
    }

    private TabelaDados tabela(String nome) throws Exception {
        try {
            return new TabelaDados(new File(dirDados, nome), SEPARADOR);
        } catch (IOException e) {
            throw falha("Dados indisponíveis: " + e.getMessage());
        }
    }

    private static Exception falha(String mensagem) {
        https.wsresponsaveis_tce_rs_gov.Exception info = new https.wsresponsaveis_tce_rs_gov.Exception();
        info.setMessage(mensagem);
        return new Exception(mensagem, info);
    }
}
