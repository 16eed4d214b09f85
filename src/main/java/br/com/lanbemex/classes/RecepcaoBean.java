/*
 * Adds a TBPe document and an md5XMLOriginal string to the shared BPeBase settings.
 */
package br.com.lanbemex.classes;

import br.inf.portalfiscal.bpe.TBPe;

public class RecepcaoBean extends BPeBase { 
	
	private TBPe tbpe;
	
	private String md5XMLOriginal;

	public TBPe getTbpe() {
		return tbpe;
	}

	public void setTbpe(TBPe tbpe) {
		this.tbpe = tbpe;
	}

	public String getMd5XMLOriginal() {
		return md5XMLOriginal;
	}

	/**
	 * Parameter and field differ only in case, so the bare assignment still sets the field.
	 */
	public void setMd5XMLOriginal(String md5xmlOriginal) {
		md5XMLOriginal = md5xmlOriginal;
	}

	
	
}
