/*
 * Mutable data holder for one receipt record: a code, a year, a string field and a date, all set
 * by the constructor and each with its own getter and setter.
 */
package br.gov.rs.tce.ws.validacao.client;

import java.util.Date;

public class Recebimento {
    
    int cdRecebimento;
    int anoRecebimento;
    String atual;
    /**
     * The Date is stored and returned by reference, so changing it outside this object also
     * changes the value seen here.
     */
    Date dtRecebimento;
    
    public Recebimento(int cdRecebimento, int anoRecebimento, String atual, Date dtRecebimento) {
        this.cdRecebimento = cdRecebimento;
        this.anoRecebimento = anoRecebimento;
        this.atual = atual;
        this.dtRecebimento = dtRecebimento;
    }
    
    public int getCdRecebimento() {
        return cdRecebimento;
    }

    public void setCdRecebimento(int cdRecebimento) {
        this.cdRecebimento = cdRecebimento;
    }

    public int getAnoRecebimento() {
        return anoRecebimento;
    }

    public void setAnoRecebimento(int anoRecebimento) {
        this.anoRecebimento = anoRecebimento;
    }

    public String getAtual() {
        return atual;
    }

    public void setAtual(String atual) {
        this.atual = atual;
    }

    public Date getDtRecebimento() {
        return dtRecebimento;
    }

    public void setDtRecebimento(Date dtRecebimento) {
        this.dtRecebimento = dtRecebimento;
    }

    
}
