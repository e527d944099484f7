/*
 * Holds a system's registration data as six string properties, each read and written through a
 * plain getter and setter with no checks. The class is Serializable, so instances can go through
 * standard Java serialization.
 */
package br.gov.rs.tce.sistema;

import java.io.Serializable;

/**
 * Dados cadastrais de um sistema (sigla, nome, contato e endereço), preenchidos por
 * FactorySistemas a partir dos parâmetros do banco.
 */
public class Sistema implements Serializable {

    /**
     * All six fields start null and change only through their setters, which store the given value
     * as is, null included, without checking format or length.
     */
    private String sigla;
    private String nome;
    private String email;
    private String siglaSetorContato;
    private String telefone;
    private String url;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSiglaSetorContato() {
        return siglaSetorContato;
    }

    public void setSiglaSetorContato(String siglaSetorContato) {
        this.siglaSetorContato = siglaSetorContato;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
