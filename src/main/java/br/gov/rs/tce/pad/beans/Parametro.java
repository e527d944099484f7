package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

/**
 *
 * Armazena os parâmetros associados a um quadro do arquivo de layout. Os quais
 * podem ter um banco de dados associado.
 *
 */
public final class Parametro implements Serializable
{

    private String _valor;
    private String _nome;
    private String _banco;

    /**
     * Identificador dentro da lista de consultas, usado para buscar o SQL
     */
    private String _referenciaExterna;

    /**
     * Retorna o nome do parâmetro.
     *
     * @return - nome do parâmetro.
     */
    public String getNome()
    {
        return _nome;
    }

    /**
     * Retorna o valor do parâmetro.
     *
     * @return - valor do parâmetro
     */
    public String getValor()
    {
        return _valor;
    }

    /**
     * Atribui um nome ao parâmetro.
     *
     * @param nome - nome do parâmetro
     */
    public void setNome(String nome)
    {
        // Lowercasing the name here is what lets ParametrosList key its map by name and look names
        // up case-insensitively.
        if (nome != null) {
            // O nome do parametro é armazenado em minúsculas
            nome = nome.toLowerCase();
        }
        _nome = nome;
    }

    /**
     * Atribui um valor ao parâmetro.
     *
     * @param valor - valor do parâmetro.
     */
    public void setValor(String valor)
    {
        _valor = valor;
    }

    /**
     * Seta o tipo de banco de dados que este parâmetro afeta.
     *
     * @param banco - identificação do tipo de banco de dados
     *
     */
    public void setBanco(String banco)
    {
        // Stored in lowercase. ParametrosList.buscaParametros passes this value to
        // TipoBancoDados.valueOf, which looks for "oracle" or "derby" in it, ignoring case.
        if (banco != null) {
            // O nome do banco é armazenado em minúsculas
            banco = banco.toLowerCase();
        }
        _banco = banco;
    }

    /**
     * Retorna o tipo de banco de dados associado a este parâmetro.
     *
     * @return identificação do tipo de banco de dados
     */
    public String getBanco()
    {
        return _banco;
    }
    
    /**
     * Seta a referencia a consulta
     * @param referenciaExterna
     */
    public void setReferenciaExterna(String referenciaExterna)
    {
        // When this is set, the value is read as the code of a query in an external list rather
        // than as the SQL text itself. "quadros" and "regras" are the accepted references.
        _referenciaExterna = referenciaExterna;
    }
    
    /**
     * Recupera a referencia a consulta
     * @return referencia a consulta
     */
    public String getReferenciaExterna()
    {
        return _referenciaExterna;
    }


}
