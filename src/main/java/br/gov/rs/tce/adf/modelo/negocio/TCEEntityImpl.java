package br.gov.rs.tce.adf.modelo.negocio;

import br.gov.rs.tce.adf.util.ValidacaoCampoHelper;

import oracle.jbo.server.EntityImpl;

/**
 * Base das entidades dos sistemas: acrescenta as validações de campos de texto usadas pelos
 * setters das entidades.
 */
public class TCEEntityImpl extends EntityImpl {

    /** Tamanho mínimo, sem os espaços das pontas, de um campo de texto livre. */
    private static final int TAMANHO_MINIMO = 3;

    public TCEEntityImpl() {
        super();
    }

    /**
     * Nome e sobrenome, cada um com ao menos dois caracteres; vazio é aceito.
     */
    protected boolean validateNome(String nome) {
        return ValidacaoCampoHelper.validateNome(nome);
    }

    /**
     * Um único "@"; vazio ou nulo é aceito, pois o e-mail é opcional.
     */
    protected boolean validateEmail(String email) {
        // A null e-mail returns true without reaching the helper. An empty string is still passed
        // to it.
        return email == null || ValidacaoCampoHelper.validateEmail(email);
    }

    /**
     * Texto não vazio com ao menos duas palavras.
     */
    protected boolean validateMinimoSequenciasCaracter(String texto) {
        return ValidacaoCampoHelper.validateMinimoSequenciasCaracter(texto);
    }

    /**
     * Texto com ao menos TAMANHO_MINIMO caracteres além dos espaços das pontas.
     */
    protected boolean validateTamanhoMinimo(String texto) {
        // Uses the helper from the commons.validacao package, not the imported one. It passes
        // TAMANHO_MINIMO - 1, which is 2 for the constant 3.
        return br.gov.rs.tce.commons.validacao.ValidacaoCampoHelper.validateMinimoSequenciasCaracter(texto, TAMANHO_MINIMO - 1);
    }
}
