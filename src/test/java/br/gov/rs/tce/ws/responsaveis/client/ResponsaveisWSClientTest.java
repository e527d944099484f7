/*
 * Starts the local stub services from stubs/dados, initializes ResponsaveisWSClient, and checks
 * its calls against the stub data. The calls return entity details with the current responsible
 * person and accountants, the holders and substitutes within a period, and the complementary
 * responsible persons by link code. They also return the list of updated entities and the fault
 * for an unknown body. The stubs are stopped after every test.
 */
package br.gov.rs.tce.ws.responsaveis.client;

import br.gov.rs.tce.stubs.ws.ServicosLocais;

import https.wsresponsaveis_tce_rs_gov.EntidadeSatbWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeWSPojo;
import https.wsresponsaveis_tce_rs_gov.PeriodoWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsaveisWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelWSPojo;
import https.wsresponsaveis_tce_rs_gov.SubstitutoWSPojo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

/**
 * Calls of the responsible-persons service client (conf/pad.properties wsresponsaveis.url)
 * against the local service started from stubs/dados.
 */
public class ResponsaveisWSClientTest extends TestCase {

    private ServicosLocais servicos;

    @Override
    protected void setUp() throws Exception {
        servicos = ServicosLocais.inicia(new File("stubs/dados"), Files.createTempDirectory("recebidos").toFile());
        // Runs in every setUp, right after the stubs start.
        ResponsaveisWSClient.initalize();
    }

    @Override
    protected void tearDown() {
        servicos.encerra();
    }

    public void testBuscarDadosEntidadeTrazResponsavelAtualEContadores() throws Exception {
        EntidadeWSPojo entidade = ResponsaveisWSClient.buscarDadosEntidade(71900L);

        // The CNPJ comes back as a number, so %014d pads it with leading zeros to 14 digits before
        // the string comparison.
        assertEquals("92403567000127", String.format("%014d", entidade.getCgc()));
        assertEquals(Long.valueOf(100), entidade.getNumero());
        // the 2013-2016 holder is no longer in office
        assertEquals("ANA RODRIGUES", entidade.getResponsavel().getNome());
        // Exactly one accountant is expected, and its CRC code is checked next.
        assertEquals(1, entidade.getContadores().getContador().size());
        assertEquals("RS-050001/O-1", entidade.getContadores().getContador().get(0).getCrc());
    }

    public void testBuscarResponsaveisDoPeriodoComSubstituicoes() throws Exception {
        ResponsaveisWSPojo responsaveis = ResponsaveisWSClient.buscarResponsaveis(71900L, "01/01/2013", "31/12/2013");

        List<ResponsavelWSPojo> titulares = responsaveis.getResponsavel();
        assertEquals(1, titulares.size());
        // CPF values come back as Long, so the expected values are boxed to match.
        assertEquals(Long.valueOf(10020030169L), titulares.get(0).getCpf());
        assertEquals("01/01/2013", titulares.get(0).getInicioMandato());

        // Only the first substitute is examined.
        SubstitutoWSPojo substituto = responsaveis.getSubstituto().get(0);
        assertEquals(Long.valueOf(10020030320L), substituto.getCpf());
        // only the substitution inside the period, pointing at the holder it replaced
        assertEquals(1, substituto.getPeriodo().size());
        PeriodoWSPojo periodo = substituto.getPeriodo().get(0);
        // The period's substitute CPF field must equal the CPF of the holder that the substitution
        // replaced.
        assertEquals(titulares.get(0).getCpf(), periodo.getCpfSubstituto());
        assertEquals("10/07/2013", periodo.getInicioSub());
    }

    public void testBuscarResponsaveisComplementaresPorVinculo() throws Exception {
        ResponsaveisWSPojo responsaveis =
            ResponsaveisWSClient.buscarResponsaveisComplementares(71900L, "01/01/2013", "31/12/2013");

        Set<Long> vinculos = new HashSet<Long>();
        for (ResponsavelWSPojo r : responsaveis.getResponsavel()) {
            vinculos.add(r.getVinculo());
        }
        // The link codes are gathered into a set, so order and repeats do not matter, but exactly
        // 10, 11 and 12 must appear.
        assertEquals(new HashSet<Long>(Arrays.asList(10L, 11L, 12L)), vinculos);
    }

    public void testListaEntidadesAtualizadas() throws Exception {
        List<EntidadeSatbWSPojo> entidades = ResponsaveisWSClient.listaEntidadesAtualizadas(1000);

        assertEquals(4, entidades.size());
        // Index 1 depends on the order in which the stub returns the four entities.
        EntidadeSatbWSPojo camara = entidades.get(1);
        assertEquals(Integer.valueOf(71901), camara.getCdEntidade());
        assertEquals("C", camara.getTipoSetorGov());
        // This entity points back to entity 71900 as its parent.
        assertEquals(Integer.valueOf(71900), camara.getCdEntidadePai());
    }

    public void testOrgaoDesconhecidoDaFalhaDoServico() throws Exception {
        try {
            ResponsaveisWSClient.buscarDadosEntidade(5L);
            fail("órgão inexistente");
        } catch (https.wsresponsaveis_tce_rs_gov_br.Exception e) {
            // The fault message names the unknown body code that was sent.
            assertEquals("Órgão 5 não cadastrado", e.getFaultInfo().getMessage());
        }
    }
}
