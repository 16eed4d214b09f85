package com.lanbemex.ventaboletos.transporte.ocd;

/**
 * Plain holder for the fields of one OCD receipt line. Amounts and dates are kept as ready-made
 * strings, so any formatting has to happen before they are set.
 */
public class ItemReciboOCD {

	private String boletoNumefolio;		
	private String boletoMarcaId;			
	private String boletoNombpasajero;	
	private String boletoDesctipodoc;		
	private String boletoDescnumdoc;
	private String numoperacion;
	private String valorPagar;
	private String usuarioPago;
	private String fecpago;
	private String empresaPagoCnpj;
	private String nombEmpresa;
	private String chBPe;
	private Boolean indpago;
	
	public ItemReciboOCD() {
		
	}
	
	/**
	 * The preprinted folio is stored as the folio through setBoletoNumefolio; the series has no
	 * field here and is not stored. boletoMarcaId, empresaPagoCnpj, nombEmpresa and chBPe stay
	 * null until their setters are called.
	 */
	public ItemReciboOCD(String boletoNumseriepreimpresa, String boletoNumfoliopreimpreso, 
			String boletoNombpasajero, String boletoDesctipodoc, String boletoDescnumdoc,
			String numoperacion, String valorPagar,
			String usuarioPago, String fecpago,  Boolean indpago
			) {
		
		super();
		
		// Goes through the setter while the remaining fields are assigned directly, so any logic
		// added to setBoletoNumefolio later will run only for this field.
		this.setBoletoNumefolio(boletoNumfoliopreimpreso);
		this.boletoNombpasajero = boletoNombpasajero;
		this.boletoDesctipodoc = boletoDesctipodoc;
		this.boletoDescnumdoc = boletoDescnumdoc;
		this.numoperacion = numoperacion;
		this.valorPagar = valorPagar;
		this.usuarioPago = usuarioPago;
		this.fecpago = fecpago;
		this.indpago = indpago;
		
	}
	/**
	 * @return the numoperacion
	 */
	public String getNumoperacion() {
		return numoperacion;
	}
	/**
	 * @param numoperacion the numoperacion to set
	 */
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	/**
	 * @return the valorPagar
	 */
	public String getValorPagar() {
		return valorPagar;
	}
	/**
	 * @param valorPagar the valorPagar to set
	 */
	public void setValorPagar(String valorPagar) {
		this.valorPagar = valorPagar;
	}
	/**
	 * @return the usuarioPago
	 */
	public String getUsuarioPago() {
		return usuarioPago;
	}
	/**
	 * @param usuarioPago the usuarioPago to set
	 */
	public void setUsuarioPago(String usuarioPago) {
		this.usuarioPago = usuarioPago;
	}
	/**
	 * @return the fecpago
	 */
	public String getFecpago() {
		return fecpago;
	}
	/**
	 * @param fecpago the fecpago to set
	 */
	public void setFecpago(String fecpago) {
		this.fecpago = fecpago;
	}

	/**
	 * @return the indpago
	 */
	public Boolean getIndpago() {
		return indpago;
	}
	/**
	 * @param indpago the indpago to set
	 */
	public void setIndpago(Boolean indpago) {
		this.indpago = indpago;
	}
	public String getBoletoNombpasajero() {
		return boletoNombpasajero;
	}
	public void setBoletoNombpasajero(String boletoNombpasajero) {
		this.boletoNombpasajero = boletoNombpasajero;
	}
	public String getBoletoDesctipodoc() {
		return boletoDesctipodoc;
	}
	public void setBoletoDesctipodoc(String boletoDesctipodoc) {
		this.boletoDesctipodoc = boletoDesctipodoc;
	}
	public String getBoletoDescnumdoc() {
		return boletoDescnumdoc;
	}
	public void setBoletoDescnumdoc(String boletoDescnumdoc) {
		this.boletoDescnumdoc = boletoDescnumdoc;
	}
	public String getBoletoMarcaId() {
		return boletoMarcaId;
	}
	public void setBoletoMarcaId(String boletoMarcaId) {
		this.boletoMarcaId = boletoMarcaId;
	}
	public String getBoletoNumefolio() {
		return boletoNumefolio;
	}
	public void setBoletoNumefolio(String boletoNumefolio) {
		this.boletoNumefolio = boletoNumefolio;
	}
	public String getEmpresaPagoCnpj() {
		return empresaPagoCnpj;
	}
	public void setEmpresaPagoCnpj(String empresaPagoCnpj) {
		this.empresaPagoCnpj = empresaPagoCnpj;
	}
	public String getNombEmpresa() {
		return nombEmpresa;
	}
	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}
	public String getChBPe() {
		return chBPe;
	}
	public void setChBPe(String chBPe) {
		this.chBPe = chBPe;
	}

	


	
	
}
