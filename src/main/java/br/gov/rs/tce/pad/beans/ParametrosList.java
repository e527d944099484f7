package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.util.ResolveStringConstantes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Esta classe é usada para encapsular um lista de parâmetros. Cada parâmetro
 * pode ter um banco de dados associado.
 * </p>
 */
public class ParametrosList implements Serializable
{

    /**
     * @serial ID serial utilizado na conversão binária.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nome do parâmetro que contém o SQL para ser
     * utilizado em bancos que não são Derby
     *
     */
    public final static String PARAM_CONSULTA_SQL = "consulta-sql";

    /**
     * Nome do parâmetro que contém o SQL para ser
     * utilizado em bancos Derby
     *
     */
    public final static String PARAM_CONSULTA_SQL_DERBY = "consulta-sql-derby";

    /**
     * Name of the configuration entry used for query parameters.
     */
    public final static String PARAMS_CONSULTA_SQL = "consulta.parametro";
    /**
     * Prefix of the configuration entries used for text substitution.
     */
    public final static String PARAMS_SUBSTITUIR = "consulta.substituir.";

    public final static String REF_CONSULTAS_QUADROS = "quadros";
    public final static String REF_CONSULTAS_REGRAS = "regras";

    private Map<String, Parametro> _parametrosMap;

    /**
     * Construtor padrão para uma lista de parâmetros.
     */
    public ParametrosList()
    {
        // A LinkedHashMap keeps insertion order. That order decides the order of the values bound
        // to the SQL in buscaParametros.
        _parametrosMap = new LinkedHashMap<String, Parametro>();
    }

    /**
     * Adiciona um parâmetro a lista.
     *
     * @param vParametro - Parâmetro a ser incluído
     */
    public void adicionaParametro(Parametro vParametro) throws IndexOutOfBoundsException
    {
         // O nome do parametro já está em minúsculas
        _parametrosMap.put(vParametro.getNome(), vParametro);
    }

    /**
     * Retorna o parâmetro com o nome desejado.
     *
     * @param nome - Nome do parâmetro.
     * @return - Parâmetro encontrado.
     */
    public Parametro getParametroPorNome(String nome)
    {
        if (nome == null) {
            throw new IllegalArgumentException("O nome do parametro não pode ser nulo");
        }
        // Lowercased to match the keys stored by adicionaParametro, so the lookup ignores case.
        // Returns null when the name is absent.
        return _parametrosMap.get(nome.toLowerCase());
    }

    /**
     * Retorna o mapa de parâmetros.
     */
    public Map<String, Parametro> getParametroMap()
    {

        // Returns the internal map, not a copy, so changes made through it change this list.
        return _parametrosMap;
    }

    /**
     * Procura na lista por parâmetros que começam com o parâmetro predicativo e
     * retorna seus valores em uma lista. Se o tipo da tag correspondente for
     * diferente de <code>null</code> e diferente do tipo do banco informado por
     * <code>tpBanco</code>, então não é retornado seu valor.
     *
     * @param nomeParametro - o nome predicativo do parametro que está sendo
     * buscado.
     * @param tpBanco - tipo de banco de dados.
     *
     * @return lista de valores dos parâmetros correspondentes.
     */
    public List<String> buscaParametros(String nomeParametro, TipoBancoDados tpBanco)
    {

        List<String> valores = new ArrayList<String>();
        Parametro param;
        Iterator<Parametro> it = _parametrosMap.values().iterator();
        while (it.hasNext())
        {
            param = it.next();
            String banco = param.getBanco();

            // Prefix match on the lowercased name. For a match, the caller must pass nomeParametro
            // in lowercase.
            if (param.getNome().startsWith(nomeParametro))
            {
                // A parameter without a database applies to every database type.
                if (banco == null)
                {
                    valores.add(param.getValor());
                }
                else if (TipoBancoDados.valueOf(banco).equals(tpBanco))
                {
                    valores.add(param.getValor());
                }
            }
        }
        return valores;
    }
    
    /** 
     * Procura na lsita por nomes de parâmetros que começam com o parâmetro predicativo e retorna estes nomes.
     * @param nomeParametro - nome predicativo do parametro sendo buscado.
     * @return lista de nomes de parâmetros correspondentes.
     */
    public List<String> buscaNomesParametros(String nomeParametro)
    {
        final List<String> ret = new ArrayList<String>();
        final Iterator<Parametro> it = _parametrosMap.values().iterator();
        while (it.hasNext())
        {
            final Parametro param = it.next();
            // Prefix match on the lowercased stored names, in insertion order. The bank filter of
            // buscaParametros is not applied here.
            if (param.getNome().startsWith(nomeParametro))
            {
                ret.add(param.getNome());
            }
        }
        return ret;
    }

    /**
     * 
     * @param remessa - remessa sendo importada ou processada
     * @param nomeParametro - nome do parâmetro
     * @param tpBanco - tipo de banco de dados
     * @return consulta SQL
     * @see #recuperaConsultaSQL(Remessa, CabecalhoArquivo, String, TipoBancoDados)
     */
    public ConsultaSQL recuperaConsultaSQL(Remessa remessa, String nomeParametro, TipoBancoDados tpBanco) {
        // The cast resolves which overload is called, since null fits more than one parameter
        // type.
        return recuperaConsultaSQL(remessa, (CabecalhoArquivo) null, nomeParametro, tpBanco);
    }
    
    /**
     * 
     * @param remessa - remessa sendo importada ou processada
     * @param cabecalhoArquivo - cabeçalho do arquivo importado
     * @param nomeParametro - nome do parâmetro
     * @param tpBanco - tipo de banco de dados
     * @return consulta SQL
     */    
    public ConsultaSQL recuperaConsultaSQL(Remessa remessa, CabecalhoArquivo cabecalhoArquivo, String nomeParametro, TipoBancoDados tpBanco)
    {
        ConsultaSQL consultaSQL = null;
        Parametro param = null;

        // Seleciona o parâmetro conforme o tipo de banco
        String nomePar = null;
        // Oracle uses only PARAM_CONSULTA_SQL. Derby prefers PARAM_CONSULTA_SQL_DERBY and falls
        // back to the generic one. Any other database type leaves param null and ends in the
        // ConfiguracaoException below.
        if (tpBanco.equals(TipoBancoDados.ORACLE_DB))
        {
            nomePar = PARAM_CONSULTA_SQL;
            param = getParametroPorNome(PARAM_CONSULTA_SQL);
        }
        else if (tpBanco.equals(TipoBancoDados.DERBY_DB))
        {
            nomePar = PARAM_CONSULTA_SQL_DERBY;
            param = getParametroPorNome(PARAM_CONSULTA_SQL_DERBY);
            // Caso não seja encontrado o parâmetro específico do Banco,
            //  então tenta recuperar o parâmetro genérico PARAM_CONSULTA_SQL
            if (param == null)
            {
                nomePar = PARAM_CONSULTA_SQL;
                param = getParametroPorNome(PARAM_CONSULTA_SQL);
            }
        }

        // The message names the last parameter name that was tried. For a database type that is
        // neither Oracle nor Derby, that name is null.
        if (param == null)
        {
           throw new ConfiguracaoException("Não foi localizado um parametro de consulta neste quadro [" + nomePar + "].");
        }
        String refExterna = param.getReferenciaExterna();
        // With an external reference, the SQL comes from the configured query list. Only the
        // values are taken from this list.
        if(refExterna != null) {
    		consultaSQL = resolveReferenciaSQL(param.getValor(), refExterna);
    		List<String> nomesParametros = buscaParametros(nomeParametro, tpBanco);
    		// Values are resolved in the order buscaParametros returns them, which follows
    		// insertion order. That order must match the placeholders in the SQL.
    		Object[] valores = this.recuperaValorParametros(nomesParametros, remessa, cabecalhoArquivo);
    		consultaSQL.setValores(valores);
        } else {
        	String sql = null;
            if (param == null)
            {
                throw new IllegalArgumentException("Não foi possivel localizar nenhuma consulta SQL nesta lista de parametros");
            }
            sql = param.getValor();
            List<String> nomesParametros = buscaParametros(nomeParametro, tpBanco);
            Object[] valores = this.recuperaValorParametros(nomesParametros, remessa, cabecalhoArquivo);
            // Without an external reference, the parameter value is itself the SQL text.
            consultaSQL = new ConsultaSQL(sql, valores);
        }
        return consultaSQL;
    }


    /**
     * Resolve uma referencia do parametro para a lista de consultas de quadros
     * ou de regras, conforme indicado em refExterna
     * @param valor - codigo da consulta
     * @param refExterna - tipo da referencia externa
     * @return consulta SQL referenciada
     */
    private static ConsultaSQL resolveReferenciaSQL(String valor, String refExterna) {
    	ConsultaSQL sql = null;
    	if(refExterna == null) {
    		throw new IllegalArgumentException("RefExterna não pode ser nulo");
    	}
    	if(valor == null) {
    		throw new IllegalArgumentException("Valor não pode ser nulo");
    	}
    	// "quadros" reads the "consultas-quadros" configuration and "regras" reads
    	// "consultas-regras". Any other reference is rejected.
    	if(refExterna.equals(REF_CONSULTAS_QUADROS)) {
    		ConsultasQuadrosList sqlQuadros = (ConsultasQuadrosList) ConfiguracaoControle.carregaDadosArquivoXML("consultas-quadros");
    		sql = sqlQuadros.getConsultaPorCodigo(valor);
    		// An unknown query code fails at once with the code and the reference type in the
    		// message, instead of returning null.
    		if(sql == null) {
    			throw new IllegalStateException("Não foi possivel localizar uma consulta com o nome: " + valor + " [refExterna=" + refExterna + "]");
    		}
    	} else if(refExterna.equals(REF_CONSULTAS_REGRAS)) {
    		ConsultasQuadrosList sqlQuadros = (ConsultasQuadrosList) ConfiguracaoControle.carregaDadosArquivoXML("consultas-regras");
    		sql = sqlQuadros.getConsultaPorCodigo(valor);
    		if(sql == null) {
    			throw new IllegalStateException("Não foi possivel localizar uma consulta com o nome: " + valor + " [refExterna=" + refExterna + "]");
    		}    		
    	} else {
    		throw new IllegalArgumentException("Tipo de referencia externa não reconhecido");
    	}
    	return sql;
    }

    /**
     * <p>
     * Recupera os valores dos parâmetros a partir da lista de nome dos
     * parâmetros.
     * </p>
     *
     * @param nomeParametros - lista de nomes dos parâmetros que indicam os
     * valores que serão utilizados
     * @param remessa - remessa sendo importada ou em processamento.
     * @return lista de valores correspondentes aos nomes de parâmetros.
     */
    protected Object[] recuperaValorParametros(List<String> nomeParametros, Remessa remessa)
    {
    	return this.recuperaValorParametros(nomeParametros, remessa, null);
    }
    
    /**
     * <p>
     * Recupera os valores dos parâmetros a partir da lista de nome dos
     * parâmetros.
     * </p>
     *
     * @param nomeParametros - lista de nomes dos parâmetros que indicam os
     * valores que serão utilizados
     * @param remessa - remessa sendo importda ou em processamento
     * @param cabecalhoArquivo - cabeçalho de um arquivo importado
     * @return lista de valores correspondentes aos nomes de parâmetros.
     */
    protected Object[] recuperaValorParametros(List<String> nomeParametros, Remessa remessa, CabecalhoArquivo cabecalhoArquivo)
    {
        // The result has one slot per name, in the same order as the names.
        int qtdParametros = nomeParametros.size();
        Object[] retorno = new Object[qtdParametros];

        for (int i = 0; i < qtdParametros; i++)
        {
            String valorParametro = nomeParametros.get(i);

            // The name is first tried as a constant resolved against the remessa and the header.
            // The header may be null.
            retorno[i] = ResolveStringConstantes.getValorString(valorParametro, remessa, cabecalhoArquivo);
            // When the name does not resolve as a constant, the raw name itself is used as the
            // value.
            if (retorno[i] == null)
            {
                // se é nulo, então não é uma constante, logo é uma String
                retorno[i] = valorParametro;
            }
        }
        return retorno;
    }

    /**
     * <p>
     * Retorna a quantidade de parâmetros.
     * </p>
     * 
     * @return - quantidade de parâmetros
     */
    public int size()
    {
        return _parametrosMap.size();
    }

    /**
     * Indica se lista de parâmetros está vazia.
     * 
     * @return <code>true</code> se a lista estiver vazia, caso contrário
     * <code>false</code>. 
     */
    public boolean isEmpty()
    {
        return _parametrosMap.isEmpty();
    }
}
