/*
 * Builds a Sistema for a system code by calling the database function Pk_Util.get_parametro once
 * for each of six attribute names. The constructor prepares a single callable statement from the
 * transaction. getSistema reuses that statement for every attribute, binding the out parameter and
 * both inputs again on each call. Since the statement is a shared mutable field, calls on the same
 * instance must not run concurrently.
 */
package br.gov.rs.tce.sistema;

import java.sql.CallableStatement;
import java.sql.Types;

import oracle.jbo.server.DBTransaction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FactorySistemas {
    
    private static final String SIGLA = "SIGLA";
    private static final String NOME = "NOME";
    private static final String EMAIL = "EMAIL";
    private static final String SETOR = "SETOR";
    private static final String TELEFONE = "TELEFONE";
    private static final String URL = "URL";

    Log LOG = LogFactory.getLog(FactorySistemas.class.getClass());
    CallableStatement cs;

    public FactorySistemas(DBTransaction dbt){
        // The statement is kept in the cs field for reuse across all later lookups. setCs can
        // replace it.
        cs = dbt.createCallableStatement("{? = call Pk_Util.get_parametro(? ,?)}",1);
    }

    public Sistema getSistema(String codigo){
        Sistema sistema = new Sistema();
        sistema.setSigla(getAtributo(codigo, SIGLA));
        sistema.setNome(getAtributo(codigo, NOME));
        sistema.setEmail(getAtributo(codigo, EMAIL));
        sistema.setSiglaSetorContato(getAtributo(codigo, SETOR));
        sistema.setTelefone(getAtributo(codigo, TELEFONE));
        sistema.setUrl(getAtributo(codigo, URL));
        return sistema;
    }

    private String getAtributo(String codigo, String atributo){
        // Any exception is logged and the method returns this empty string instead, so getSistema
        // still returns an object with every field set.
        String retorno = "";
        try{
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.setString(2, codigo);
            cs.setString(3, atributo);
            cs.execute();
            // A SQL NULL result comes back from getString as null, not as the empty-string
            // default.
            return cs.getString(1);
        }catch(Exception ex){
            LOG.error("Erro", ex);
        }
        return retorno;
    }

    public void setCs(CallableStatement cs) {
        this.cs = cs;
    }

    public CallableStatement getCs() {
        return cs;
    }
}
