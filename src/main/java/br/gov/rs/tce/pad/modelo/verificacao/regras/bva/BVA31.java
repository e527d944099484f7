/*
 * Has no code of its own and inherits the whole row check of BAV40 unchanged.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bva;

import br.gov.rs.tce.pad.modelo.verificacao.regras.bav.BAV40;

public class BVA31 extends BAV40 {
	
	// implementacao na BAV40

}
