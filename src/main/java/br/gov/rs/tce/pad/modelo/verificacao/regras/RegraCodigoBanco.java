package br.gov.rs.tce.pad.modelo.verificacao.regras;

/**
 * Checks a bank code against a fixed list of accepted codes held in verificaCodigoBanco.
 */
public class RegraCodigoBanco {
	
	/**
	 * The return value is inverted from what the name suggests: true means the code is not in the
	 * list and so is an error, false means it is accepted.
	 */
	public static boolean verificaCodigoBanco(int codigoBanco){
		// The initial value is always overwritten by the branch below, so it has no effect on the
		// result.
		boolean retorno = true; // TRUE = ERRO   //FALSE = CODIGO DE BANCO VALIDO
		
		//	CÓDIGO VALIDOS DE BRASILEIRO
		// 1	BANCO DO BRASIL
		// 3	AMAZONIA			
		// 4	BANCO DO NORDESTE DO BRASIL
		// 7	BNDES
		// 10	CREDICOAMO
		// 11	CAIXA ECONOMICA FEDERAL
		// 12	BANCO INBANCO S.A. 
		// 14	INTERMEDIUM CCT 
		// 15	UBS AG
		// 16	BRB 
		// 17	BES 
		// 18	BGC - BOMBEIROS 
		// 21	BANESTES S.A. 
		// 24	BANPERNAMBUCO 
		// 25	BANCO ALFA S.A 
		// 29	BANERJ 
		// 33	BANCO SANTANDER
		// 36	BEMGE 
		// 37	BANCO DO PARÁ S.A.
		// 40	BANCO CARGILL S.A 
		// 41	BANRISUL
		// 47	BANESE 
		// 60	CONFIDENCE 
		// 62	GOLDMAN SACHS 
		// 63	IBI - UNIBANCO 
		// 64	GOLDMAN SACHS BARCLAYS 
		// 65	AGORA 
		// 66	BANCO MORGAN STANLEY S.A.  
		// 69	CREDIBANCO 
		// 70	BRB - UNIPASSAGEM  
		// 74	BANCO J.SAFRA S.A. 
		// 75	ABN AMRO BANK  
		// 76	KS   
		// 77	BANCO INTER  
		// 78	HAITONG BOL 
		// 79	ENERGILIVRE  
		// 80	B&T   
		// 81	BANCO CONCÓRDIA  
		// 82	TOPÁZIO 
		// 83	BM  
		// 84	UNIPRIME NORTE DO PARANÁ    
		// 85	CECOOB   
		// 89	CREDISAN  
		// 90	SEBRAE 
		// 91	UNICRED CENTRAL 
		// 92	BRK S.A 
		// 93	POLO CRED  
		// 94	BANCO PLNEJAMENTO  
		// 95	CONFIDENCE CAMBIO  
		// 96	BANCO BM&F DE SERVIÇOS DE LIQUIDAÇÃO... 
		// 97	CREDIN  
		// 98	CREDIALIANÇA  
		// 99	UNIPRIME CENTRAL 
		// 100	PLANNNER  
		// 101	RENASCENCA 
		// 102	XP INVESTIMENTOS S.A  
		// 104	CEF SPB (CEF LP - CAIXA ECONOMICA FEDERAL) 
		// 105	LECCA CFI 
		// 107	BBM S.A 
		// 108	PORTOCRED 
		// 111	OLIVEIRA TRUST 
		// 113	MAGLIANO 
		// 114	CECOOPES  
		// 117	ADVANCED CCB 
		// 118	CREDIT SUISSE   
		// 119	BCB (BANCO CENTRAL DO BRASIL ??????????)
		// 120	RODOBANK  
		// 121	AGIBANK 
		// 122	UBS BB 
		// 124	WOORI BANK DO BRASIL 
		// 125	PLURAL S.A BM  
		// 126	BR PARTNERS S.A. CORRETORA DE VALORES 
		// 127	CODEPE DTVM 
		// 128	MS BANK 
		// 129	UBS BRASIL 
		// 130	CARUANA  
		// 131	TULLETT PREBON   
		// 132	ICBC 
		// 133	BANCO CRESOL CONFEDERAÇÃO 
		// 134	BGC
		// 135	GRADUAL  
		// 136	CM CAPITAL  
		// 137	MULTIMONEY C..( código 138, descrição MULTIMONEY) 
		// 138	GLOBAL SINAC DO BRASIL
		// 139	DGM PAULISTA DB 
		// 140	EASYNVEST - TÍTULO CV S.A.(INTERVALOR)  
		// 142	BROKER BR CAMBIO 
		// 143	TREVISO CC 
		// 144	BEXS 
		// 145	LEVYCAM 
		// 146	GUITTA  
		// 147	ALTO VALE  
		// 149	FACTA FINANCEIRA 
		// 157	ICAP DO BRASIL CT&V LTDA 
		// 159	ERBCAPITAL  
		// 163	COM.PRODUTORES RURAIS  
		// 167	ESCRITOR  
		// 169	ISLANDIA 
		// 172	ALBATROSS CCV 
		// 173	SU PORT   
		// 177	NOVA FUTURA 
		// 180	GRAPHEINE  
		// 182	DACASA FINANCEIRA 
		// 183	SENSO CCDLTDA   
		// 184	BCO ITAU  
		// 188	CREFISA SA   
		// 189	BBC (BOSCH BEM DE CASA ????)
		// 190	DIBENS LEASING 
		// 191	IUGU  
		// 194	PARMETAL DTVM 
		// 196	FAIR CC  
		// 197	STONE 
		// 208	BANCO BTG PACTUAL S.A.
		// 204	BANCO BRADESCARD
		// 212	BANCO ORIGINAL BANCO UNIVERSAL  
		// 208	BTG PACTUAL  
		// 212	BANCO ORIGINAL  
		// 213	BCO ARBI S/A 
		// 217	BANCO JOHN DEERE 
		// 218	    BS2  
		// 222	CREDIT AGRICOLE  
		// 224	FIBRA 
		// 233	BANCO GE CAPITAL (MAIS NA VERDADE É BANCO DIGIO)
		// 237	BANCO BRADESCO  
		// 241	BANCO CLASSICO  
		// 243	BANCO MÁXIMA S.A 
		// 246	ABC BRASIL  
		// 248	BRADESCO CPE - BANCO DE CREDITO   
		// 249	BANCO INVESTCRED UNIBANCO  
		// 250	BANCO SC  
		// 253	BEXS  
		// 254	PARANA BANCO S.A 
		// 260	NUBANK  
		// 263	BANCO CACIQUE 
		// 265	FATOR 
		// 266	CEDULA BANCO 
		// 300	BANCO DE LA NACION ARGENTINA  
		// 318	BMG   
		// 320	BRASIL BIC 
		// 341	ITAÚ BBA  
		// 366	BANCO SOCIETE GENERALE BRASIL 
		// 370	MIZUHO CORPORATE BANK  
		// 376	J.P. MORGAN S.ABANCO MUTUAL  
		// 389	COMMERCIAL NATIONAL BANK  
		// 394	BANCO BRADESCO FINANCIMENTOS S.A.  
		// 399	HSBC BANK BRASIL S.A. BANCO MULTIPLO
		// 412	BANCO CAPITAL 
		// 422	BANCO SAFRA S.A 
		// 456	MUFG (Mitsubishi UFJ)  
		// 464	BOM 
		// 473	BCO CANALL 
		// 477	CITIBANK  
		// 479	BANCO ITAU CONSIGNADO S.A.  
		// 487	DEUTSCHE BANK S.A BANCO ALEMÃO 
		// 488	JP MORGAN  
		// 492	ING BANK    
		// 494	BCO REP. ORIENTAL DEL URUGUA 
		// 495	BCO LA PROVINCIA B AIRES BANCO  
		// 505	CREDIT SUISSE FIRST BOSTON 
		// 545	SENSO CORRETORA 
		// 600	BANCO LUSO BRASILEIRO S.A 
		// 604	BANCO INDUSTRIAL  
		// 610	BANCO VR S.A 
		// 611	BANCO PAULISTA    
		// 612	BANCO GUANABARA   
		// 613	OMNI BANCO S.A 
		// 623	BANCO PANAMERICANO S.A  
		// 626	BANCO FICSA S.A 
		// 630	SMARTBANK   
		// 633	BANCO RENDIMENTO  
		// 634	BANCO TRIANGULO 
		// 637	BCO SOFISA S.A  
		// 641 	BANCO ALVORADA 
		// 643 	BANCO PINE   
		// 652	ITAÚ UNIBANCO HOLDING BM  
		// 653 	BANCO INDUSVAL S.A.  
		// 654 	BANCO DIGIMAIS S.A.  
		// 655	BANCO VOTORANTIM   
		// 707	BANCO DAYCOVAL S/A  
		// 712	PECEANO SA  
		// 719	BANIF BCO INTERNAC FUNCHAL 
		// 735	BANCO NEON   
		// 739	BANCO CETELEM S.A 
		// 741	BANCO RIBEIRAO PRETO S.A 
		// 743	BANCO SEMEAR  
		// 745	BANCO CITIBANK S.A. 
		// 746	BANCO MODAL S.A.   
		// 747	BANCO RABOBANK INTERNACIONAL  
		// 748	BANCO COOPERATIVO SICREDI S.A.  
		// 751	SCOTIABANK BRASIL  
		// 752	BNP PARIBAS BRASIL  
		// 753	NOVO BANCO CONTINENTAL  
		// 754	SISTEMA  
		// 755	BOFA MERRILL LYNCH BM  
		// 756	SICOOB  
		
		if (codigoBanco != 1 
		&& codigoBanco != 3 
		&& codigoBanco != 4 
		&& codigoBanco != 7 
		&& codigoBanco != 10 
		&& codigoBanco != 11 
		&& codigoBanco != 12 
		&& codigoBanco != 14 
		&& codigoBanco != 15 
		&& codigoBanco != 16 
		&& codigoBanco != 17 
		&& codigoBanco != 18 
		&& codigoBanco != 21 
		&& codigoBanco != 24 
		&& codigoBanco != 25 
		&& codigoBanco != 29 
		&& codigoBanco != 33 
		&& codigoBanco != 36 
		&& codigoBanco != 37 
		&& codigoBanco != 40 
		&& codigoBanco != 41 
		&& codigoBanco != 47 
		&& codigoBanco != 60 
		&& codigoBanco != 62 
		&& codigoBanco != 63 
		&& codigoBanco != 64 
		&& codigoBanco != 65 
		&& codigoBanco != 66 
		&& codigoBanco != 69 
		&& codigoBanco != 70
		&& codigoBanco != 74 
		&& codigoBanco != 75 
		&& codigoBanco != 76 
		&& codigoBanco != 77 
		&& codigoBanco != 78 
		&& codigoBanco != 79 
		&& codigoBanco != 80 
		&& codigoBanco != 81 
		&& codigoBanco != 82 
		&& codigoBanco != 83 
		&& codigoBanco != 84 
		&& codigoBanco != 85 
		&& codigoBanco != 89 
		&& codigoBanco != 90 
		&& codigoBanco != 91 
		&& codigoBanco != 92 
		&& codigoBanco != 93 
		&& codigoBanco != 94 
		&& codigoBanco != 95 
		&& codigoBanco != 96 
		&& codigoBanco != 97 
		&& codigoBanco != 98 
		&& codigoBanco != 99
		&& codigoBanco != 100 
		&& codigoBanco != 101 
		&& codigoBanco != 102 
		&& codigoBanco != 104 
		&& codigoBanco != 105 
		&& codigoBanco != 107 
		&& codigoBanco != 108 
		&& codigoBanco != 111
		&& codigoBanco != 113 
		&& codigoBanco != 114 
		&& codigoBanco != 117 
		&& codigoBanco != 118 
		&& codigoBanco != 119 
		&& codigoBanco != 120 
		&& codigoBanco != 121 
		&& codigoBanco != 122 
		&& codigoBanco != 124 
		&& codigoBanco != 125 
		&& codigoBanco != 126 
		&& codigoBanco != 127 
		&& codigoBanco != 128 
		&& codigoBanco != 129 
		&& codigoBanco != 130 
		&& codigoBanco != 131 
		&& codigoBanco != 132
		&& codigoBanco != 133 
		&& codigoBanco != 134 
		&& codigoBanco != 135 
		&& codigoBanco != 136 
		&& codigoBanco != 137 
		&& codigoBanco != 138 
		&& codigoBanco != 139 
		&& codigoBanco != 140 
		&& codigoBanco != 142 
		&& codigoBanco != 143 
		&& codigoBanco != 144 
		&& codigoBanco != 145 
		&& codigoBanco != 146 
		&& codigoBanco != 147 
		&& codigoBanco != 149 
		&& codigoBanco != 157 
		&& codigoBanco != 159 
		&& codigoBanco != 163 
		&& codigoBanco != 167 
		&& codigoBanco != 169 
		&& codigoBanco != 172
		&& codigoBanco != 173
		&& codigoBanco != 177 
		&& codigoBanco != 180 
		&& codigoBanco != 182 
		&& codigoBanco != 183
		&& codigoBanco != 184 
		&& codigoBanco != 188 
		&& codigoBanco != 189 
		&& codigoBanco != 190 
		&& codigoBanco != 191 
		&& codigoBanco != 194
		&& codigoBanco != 196 
		&& codigoBanco != 197 
		&& codigoBanco != 204 
		&& codigoBanco != 208 
		&& codigoBanco != 212 
		&& codigoBanco != 213 
		&& codigoBanco != 217
		&& codigoBanco != 218 
		&& codigoBanco != 222 
		&& codigoBanco != 224 
		&& codigoBanco != 233
		&& codigoBanco != 237 
		&& codigoBanco != 241 
		&& codigoBanco != 243 
		&& codigoBanco != 246 
		&& codigoBanco != 248 
		&& codigoBanco != 249 
		&& codigoBanco != 250 
		&& codigoBanco != 253 
		&& codigoBanco != 254 
		&& codigoBanco != 260 
		&& codigoBanco != 263 
		&& codigoBanco != 265 
		&& codigoBanco != 266 
		&& codigoBanco != 300
		&& codigoBanco != 318 
		&& codigoBanco != 320 
		&& codigoBanco != 341 
		&& codigoBanco != 366 
		&& codigoBanco != 370 
		&& codigoBanco != 376 
		&& codigoBanco != 389 
		&& codigoBanco != 394 
		&& codigoBanco != 399 
		&& codigoBanco != 412 
		&& codigoBanco != 422 
		&& codigoBanco != 456 
		&& codigoBanco != 464 
		&& codigoBanco != 473 
		&& codigoBanco != 477 
		&& codigoBanco != 479 
		&& codigoBanco != 487 
		&& codigoBanco != 488 
		&& codigoBanco != 492 
		&& codigoBanco != 494 
		&& codigoBanco != 495 
		&& codigoBanco != 505 
		&& codigoBanco != 545 
		&& codigoBanco != 600 
		&& codigoBanco != 604 
		&& codigoBanco != 610 
		&& codigoBanco != 611 
		&& codigoBanco != 612 
		&& codigoBanco != 613 
		&& codigoBanco != 623 
		&& codigoBanco != 626 
		&& codigoBanco != 630 
		&& codigoBanco != 633 
		&& codigoBanco != 634
		&& codigoBanco != 637 
		&& codigoBanco != 641 
		&& codigoBanco != 643 
		&& codigoBanco != 652 
		&& codigoBanco != 653 
		&& codigoBanco != 654 
		&& codigoBanco != 655 
		&& codigoBanco != 707 
		&& codigoBanco != 712 
		&& codigoBanco != 719 
		&& codigoBanco != 735 
		&& codigoBanco != 739 
		&& codigoBanco != 741 
		&& codigoBanco != 743 
		&& codigoBanco != 745 
		&& codigoBanco != 746 
		&& codigoBanco != 747 
		&& codigoBanco != 748 
		&& codigoBanco != 751 
		&& codigoBanco != 752 
		&& codigoBanco != 753 
		&& codigoBanco != 754 
		&& codigoBanco != 755 
		&& codigoBanco != 756
		&& codigoBanco != 757)
			retorno = true;
		else
			retorno = false;
		
		// The accepted codes are exactly the literals in the condition above. The comment table
		// and the condition differ: 757 is accepted though it has no table entry, and some codes
		// appear twice in the table. When adding or removing a code, change the condition; the
		// table is not consulted. Zero, negative values and any number outside the list return
		// true.
		return retorno;
	}

}
