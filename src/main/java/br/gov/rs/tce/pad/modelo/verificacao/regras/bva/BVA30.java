/*
 * Has no code of its own and inherits the whole row check of BAV41 unchanged.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bva;

import br.gov.rs.tce.pad.modelo.verificacao.regras.bav.BAV41;

public class BVA30 extends BAV41 {
	
	// implementacao na BAV41

}
