package br.gov.rs.tce.pad.modelo.decisao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Classe base para fazer decisoes de para onde ir. Note que esta implementacao 
 * nao manipula o cache, ou seja, se for implementar e não possuir um 
 * binding-container na tela pode ser que haja problemas. Existem 
 * implementacoes que fazem uso de <i>SequenceData</i> e esta maneira 
 * nao funciona. Como voce deve fazer uma query retornando somente uma linha, 
 * a origem de dados sera sempre um Java Bean, portanto, basta acessá-lo
 * que sera instanciado. Por este motivo &eacute; que sem o binding-container
 * sobre a tela nao vai funcionar.
 * <b>Procure sempre fazer lógicas para poder pular telas e 
 * sem lógicas complicadas!</b>
 */
public abstract class DecisaoProximaTelaAbstrata implements DecisaoProximaTela {

    @Override
    abstract public String escolheProximaTela(String codigoTelaAtual,
            BindingContext binding) throws DecisaoTelaException;

    /**
     * Devolve a <i>Remessa</i> associado ao <i>DataControl</i>.
     * 
     * @param binding
     *            O objeto que permite acesso aos objetos de dados da tela
     *            atual.
     * @return A <i>Remessa</i> associado ao <i>DataControl</i>.
     */
    public Remessa getRemessa(BindingContext binding) {

        // As the class comment says, this relies on the screen having a binding-container so the
        // data control is instantiated.
        return DatacontrolHelper.getRemessaDataControl(binding);
    }

    /**
     * Devolve a <i>Remessa</i> associada a aplicacao, mas sem
     * ano base, para poder buscar o demonstrativo pelo exercicio
     * e municipio.
     * 
     * @param binding
     *            objeto que permite acesso aos objetos de dados da tela
     *            atual.
     * @return A Remessa associada a aplicacao, mas sem
     *         ano base.
     */
    public Remessa getRemessaSemAnoBi(BindingContext binding) {

        return DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
    }

    /**
     * Devolve a <i>RespostaRemessaView</i> associado ao <i>AppModule</i>.
     * 
     * @param binding
     *            O objeto que permite acesso aos objetos de dados da tela
     *            atual.
     * @return A <i>RespostaRemessaView</i> associado ao <i>AppModule</i>.
     */
    public ViewObject getRespostaRemessaView(BindingContext binding) {

        ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
        // The view object is looked up by the name "RespostasRemessa" and may be null if the
        // application module does not define it.
        ViewObject vo = ap.findViewObject("RespostasRemessa");

        return vo;
    }

    /**
     * Retorna uma Remessa Principal.
     * 
     * @param binding Contexto em que a classe esta sendo utilizada.
     * @return Remessa Principal.
     */
    public Remessa getRemessaPrincipal(BindingContext binding) {
        ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
        Remessa remessa = ap.getRemessaPrincipal();
        return remessa;
    }

    /**
     * Verifica se a aplicacao eh desktop.
     * 
     * @param binding
     *            O contexto em que a action est&aacute; sendo utilizada.
     * @return True - Se a aplicacao estiver em desktop. False - Caso contrario
     */
    public boolean isDesktop(BindingContext binding) {
        // Desktop mode is recognised by the database type: only Derby counts as desktop.
        TipoBancoDados tipoBD = DatabaseHelper
        .recuperaTipoBancoDados(DatacontrolHelper.
                getServicoPADAppModule(binding));

        // Calling equals on tipoBD throws if recuperaTipoBancoDados returns null.
        return (tipoBD.equals(TipoBancoDados.DERBY_DB));
    }

}
