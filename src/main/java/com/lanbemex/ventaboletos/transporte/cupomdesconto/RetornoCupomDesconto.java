/*
 * Carries a CupomDesconto and an ErroCupomDesconto together in one return value. Either can be set
 * through the two-argument constructor or the setters, and nothing here requires that only one of
 * them is filled.
 */
package com.lanbemex.ventaboletos.transporte.cupomdesconto;

public class RetornoCupomDesconto {

	private CupomDesconto cupomDesconto;
	private ErroCupomDesconto erroCupomDesconto;
	
	public RetornoCupomDesconto(){		
	}
	
	/**
	 * Stores both references as given. Either may be null, and no check is made.
	 */
	public RetornoCupomDesconto(CupomDesconto cupomDesconto, ErroCupomDesconto erroCupomDesconto) {
		super();
		this.cupomDesconto = cupomDesconto;
		this.erroCupomDesconto = erroCupomDesconto;
	}

	public CupomDesconto getCupomDesconto() {
		return cupomDesconto;
	}

	public void setCupomDesconto(CupomDesconto cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}

	public ErroCupomDesconto getErroCupomDesconto() {
		return erroCupomDesconto;
	}

	public void setErroCupomDesconto(ErroCupomDesconto erroCupomDesconto) {
		this.erroCupomDesconto = erroCupomDesconto;
	}
	
	
	
}
