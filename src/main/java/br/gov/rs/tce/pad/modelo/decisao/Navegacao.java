package br.gov.rs.tce.pad.modelo.decisao;

import br.gov.rs.tce.pad.beans.Tela;

/**
 * Objeto que mantém o histórico da navegação e a tela atual.
 */
public class Navegacao {

	private Tela _telaAtual;

	private HistoricoNavegacao _historicoNavegacao = new HistoricoNavegacao();

  public Navegacao() {
  }

  /**
    * Devolve a tela atual.
    * @return A tela atual.
    */
   public Tela getTelaAtual() {
       return _telaAtual;
   }

   /**
    * Avança a navegação para a próxima tela.
    * @param telaAtual A tela que passa a ser a atual.
    */
   public void avancarTela(Tela telaAtual) {
     if (_telaAtual != null) {
       // The first call, with no current screen, adds nothing. So the initial screen has no
       // history entry before it.
       _historicoNavegacao.adicionaTela(_telaAtual.getCodigo());
     }
     _telaAtual = telaAtual;
   }

   /**
    * Retorna a navegação para a tela anterior.
    * @return A tela anterior.
    */
   public Tela voltarTela() {
        // With an empty history codigoTela is null, and getTelaPorCodigo then throws
        // DecisaoTelaException.
        String codigoTela = _historicoNavegacao.removeTela();

        Tela tela = DecisaoNavegacaoTelas.getInstancia().getTelaPorCodigo(codigoTela);

        _telaAtual = tela;

        return tela;
   }
   
   /**
    * Verifica se a tela informada existe no histórico.
    * @param constanteTela a tela para ser verificada.
    */
   public boolean existeTela(String constanteTela) {
       return _historicoNavegacao.existeTela(constanteTela);
   }
   
   /**
    * Refaz a navegação até a tela específicada (ou a última possível).
    * @param constanteTela
    * @return A tela para a qual a navegação voltou.
    */
   public Tela voltarParaTela(String constanteTela) {
      
        if(_historicoNavegacao.existeTela(constanteTela)) { 
            // existeTela was checked first, so removeTela stops at the target and returns it. The
            // target becomes current, and the screens after it are discarded.
            String codigoTela = _historicoNavegacao.removeTela(constanteTela);
            Tela tela = DecisaoNavegacaoTelas.getInstancia().getTelaPorCodigo(codigoTela);
            _telaAtual = tela;
            return tela;
        }
        
        // Se não achar a tela, retorna a anterior.
        return voltarTela();
    }

}
