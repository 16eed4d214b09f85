/*
 * Holds one ticket's row for a travel-card subreport as a serializable bean whose fields are
 * filled and read through plain getters and setters. Identity rests only on the seat number and
 * the linked seat number, so equals and hashCode ignore passenger, stop and price data.
 * copiaOriginal snapshots the ticket id, the seat, the two stop codes and six passenger fields.
 * isDiferente later compares exactly those six passenger fields against another item, so take the
 * snapshot before the live item is changed. The four protected fields are written and read
 * directly by a subclass.
 */
package com.lanbemex.ventaboletos.transporte.reportes.tarjetaviaje;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until a setter
 * runs. The boxed Boolean and Integer fields can therefore hold null as well as a value.
 */
public class ItemBoletoSubreporteTarjetaViaje implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * These fields are protected so a subclass can set them in its constructor and compare them in
	 * its own equals. numAsiento, together with numAsientoVinculado further down, is the whole
	 * identity used by this class's equals and hashCode.
	 */
	protected String numAsiento;
	protected String cveParadaOrigen;
	protected String cveparadaDestino;
	private String descCategoria; 
	private String numFolio; 
	private BigDecimal precioBoleto;
	/**
	 * Date is mutable and is stored and returned by reference, so a caller that alters the Date it
	 * passed in or got back also alters this item.
	 */
	private Date fechorViaje;
	private Long boletoId;
	private String nombpasajero;
	private String cveparada;
	private String descnumdoc;
	private String nombpuntoventa;
	private String numfoliosistema;
	private String infoPasajero;
	private Integer cveParadaOrigenId;
	private Integer cveparadaDestinoId;
	private String cveOriginalParadaOrigem;
	private String cveOriginalParadaDestino;
	private String cveOrigen;
	private String cveDestino;
	private Integer tipoVenta;
	private String descCorreo;
	private String descTelefono;
	/**
	 * This is the second half of the identity key, and a null here matches only another null.
	 */
	protected String numAsientoVinculado;
	private Integer categoriaId;
	private String numfoliopreimpreso;
	private Boolean indBloqueioPTA;
	private String fecNascPasajero;
	private String sexoPasajero;
	private String nacionPasajero;
	private String estadoCivilPasajero;
	private String embarque;
	private String desembarque;
	private BigDecimal porccategoria;
	private Boolean gratuidade;
	private Boolean indConexion;
	private String indStatusBoleto;
	private Boolean indPcd;
	private String paisResidencia;
	private String descTipoDoc;
	private String tipoOcupacao;
	private String coo; 
	private String bpe; 
	private String bilheteiro; 
	private String fechorVenta;
	private String ventaHora;
	private Boolean usaDescLocalidade;
	private String validade;
	private String usoOficial;
	private String aniversariante; 
	
	
	public Boolean getUsaDescLocalidade() {
		return usaDescLocalidade;
	}

	public void setUsaDescLocalidade(Boolean usaDescLocalidade) {
		this.usaDescLocalidade = usaDescLocalidade;
	}

	public String getClavesFormaPago() {
		return clavesFormaPago;
	}

	public void setClavesFormaPago(String clavesFormaPago) {
		this.clavesFormaPago = clavesFormaPago;
	}

	/**
	 * The field is declared below its own accessors, which has no effect in Java. It is not
	 * carried over by copiaOriginal.
	 */
	private String clavesFormaPago;


	public String getBilheteiro() {
		return bilheteiro;
	}

	public void setBilheteiro(String bilheteiro) {
		this.bilheteiro = bilheteiro;
	}

	public String getFechorVenta() {
		return fechorVenta;
	}

	public void setFechorVenta(String fechorVenta) {
		this.fechorVenta = fechorVenta;
	}

	public String getVentaHora() {
		return ventaHora;
	}

	public void setVentaHora(String ventaHora) {
		this.ventaHora = ventaHora;
	}

	public String getNumAsiento() {
		return numAsiento;
	}

	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	public String getCveParadaOrigen() {
		return cveParadaOrigen;
	}

	public void setCveParadaOrigen(String cveParadaOrigen) {
		this.cveParadaOrigen = cveParadaOrigen;
	}

	public String getCveparadaDestino() {
		return cveparadaDestino;
	}

	public void setCveparadaDestino(String cveparadaDestino) {
		this.cveparadaDestino = cveparadaDestino;
	}

	public String getDescCategoria() {
		return descCategoria;
	}

	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}

	public String getNumFolio() {
		return numFolio;
	}

	public void setNumFolio(String numFolio) {
		this.numFolio = numFolio;
	}

	public BigDecimal getPrecioBoleto() {
		return precioBoleto;
	}

	public void setPrecioBoleto(BigDecimal precioBoleto) {
		this.precioBoleto = precioBoleto;
	}

	public Date getFechorViaje() {
		return fechorViaje;
	}

	public void setFechorViaje(Date fechorViaje) {
		this.fechorViaje = fechorViaje;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public String getNombpasajero() {
		return nombpasajero;
	}

	public void setNombpasajero(String nombpasajero) {
		this.nombpasajero = nombpasajero;
	}

	public String getCveparada() {
		return cveparada;
	}

	public void setCveparada(String cveparada) {
		this.cveparada = cveparada;
	}

	public String getDescnumdoc() {
		return descnumdoc;
	}

	public void setDescnumdoc(String descnumdoc) {
		this.descnumdoc = descnumdoc;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public String getInfoPasajero() {
		return infoPasajero;
	}

	public void setInfoPasajero(String infoPasajero) {
		this.infoPasajero = infoPasajero;
	}

	public Integer getCveParadaOrigenId() {
		return cveParadaOrigenId;
	}

	public void setCveParadaOrigenId(Integer cveParadaOrigenId) {
		this.cveParadaOrigenId = cveParadaOrigenId;
	}

	public Integer getCveparadaDestinoId() {
		return cveparadaDestinoId;
	}

	public void setCveparadaDestinoId(Integer cveparadaDestinoId) {
		this.cveparadaDestinoId = cveparadaDestinoId;
	}

	public String getCveOriginalParadaOrigem() {
		return cveOriginalParadaOrigem;
	}

	public void setCveOriginalParadaOrigem(String cveOriginalParadaOrigem) {
		this.cveOriginalParadaOrigem = cveOriginalParadaOrigem;
	}

	public String getCveOriginalParadaDestino() {
		return cveOriginalParadaDestino;
	}

	public void setCveOriginalParadaDestino(String cveOriginalParadaDestino) {
		this.cveOriginalParadaDestino = cveOriginalParadaDestino;
	}

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public Integer getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(Integer tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}

	public String getDescTelefono() {
		return descTelefono;
	}

	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}

	public String getNumAsientoVinculado() {
		return numAsientoVinculado;
	}

	public void setNumAsientoVinculado(String numAsientoVinculado) {
		this.numAsientoVinculado = numAsientoVinculado;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}

	public void setNumfoliopreimpreso(String numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}

	public String getFecNascPasajero() {
		return fecNascPasajero;
	}

	public void setFecNascPasajero(String fecNascPasajero) {
		this.fecNascPasajero = fecNascPasajero;
	}

	public String getSexoPasajero() {
		return sexoPasajero;
	}

	public void setSexoPasajero(String sexoPasajero) {
		this.sexoPasajero = sexoPasajero;
	}

	public String getNacionPasajero() {
		return nacionPasajero;
	}

	public void setNacionPasajero(String nacionPasajero) {
		this.nacionPasajero = nacionPasajero;
	}

	public String getEstadoCivilPasajero() {
		return estadoCivilPasajero;
	}

	public void setEstadoCivilPasajero(String estadoCivilPasajero) {
		this.estadoCivilPasajero = estadoCivilPasajero;
	}
		
	/**
	 * Only numAsiento and numAsientoVinculado are combined, mirroring equals so that equal items
	 * share a hash, and a null field adds 0. Example: numAsiento "A" (hash 65) with a null linked
	 * seat gives 31*1+65 = 96, then 31*96+0 = 2976. Changing either field while the item is in a
	 * HashSet or is a HashMap key leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((numAsiento == null) ? 0	: numAsiento.hashCode());
		result = prime * result	+ ((numAsientoVinculado == null) ? 0 : numAsientoVinculado.hashCode());
		return result;
	}

	/**
	 * Two items match when both seat fields are equal, with two nulls counting as equal, whatever
	 * their passenger, stop or price data. Two tickets with the same seat and linked seat
	 * therefore collapse into one entry in a set. Because of the getClass test, an instance of
	 * this class never equals an instance of a subclass, even with the same seats.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)	return true;
		if (obj == null)	return false;
		if (getClass() != obj.getClass())
			return false;
		ItemBoletoSubreporteTarjetaViaje other = (ItemBoletoSubreporteTarjetaViaje) obj;
		if (numAsiento == null) {
			if (other.numAsiento != null)
				return false;
		} else if (!numAsiento.equals(other.numAsiento))
			return false;
		if (numAsientoVinculado == null) {
			if (other.numAsientoVinculado != null)
				return false;
		} else if (!numAsientoVinculado.equals(other.numAsientoVinculado))
			return false;
		return true;
	}

	public String getEmbarque() {
		return embarque;
	}

	public void setEmbarque(String embarque) {
		this.embarque = embarque;
	}

	public String getDesembarque() {
		return desembarque;
	}

	public void setDesembarque(String desembarque) {
		this.desembarque = desembarque;
	}

	public Boolean getIndBloqueioPTA() {
		return indBloqueioPTA;
	}

	public void setIndBloqueioPTA(Boolean indBloqueioPTA) {
		this.indBloqueioPTA = indBloqueioPTA;
	}

	public BigDecimal getPorccategoria() {
		return porccategoria;
	}

	public void setPorccategoria(BigDecimal porccategoria) {
		this.porccategoria = porccategoria;
	}

	public Boolean getGratuidade() {
		return gratuidade;
	}

	public void setGratuidade(Boolean gratuidade) {
		this.gratuidade = gratuidade;
	}

	public Boolean getIndConexion() {
		return indConexion;
	}

	public void setIndConexion(Boolean indConexion) {
		this.indConexion = indConexion;
	}

	public String getIndStatusBoleto() {
		return indStatusBoleto;
	}

	public void setIndStatusBoleto(String indStatusBoleto) {
		this.indStatusBoleto = indStatusBoleto;
	}

	public Boolean getIndPcd() {
		return indPcd;
	}

	public void setIndPcd(Boolean indPcd) {
		this.indPcd = indPcd;
	}

	public String getPaisResidencia() {
		return paisResidencia;
	}

	public void setPaisResidencia(String paisResidencia) {
		this.paisResidencia = paisResidencia;
	}

	public String getDescTipoDoc() {
		return descTipoDoc;
	}

	public void setDescTipoDoc(String descTipoDoc) {
		this.descTipoDoc = descTipoDoc;
	}

	public String getTipoOcupacao() {
		return tipoOcupacao;
	}

	public void setTipoOcupacao(String tipoOcupacao) {
		this.tipoOcupacao = tipoOcupacao;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public String getBpe() {
		return bpe;
	}

	public void setBpe(String bpe) {
		this.bpe = bpe;
	}

	public String getValidade() {
		return validade;
	}

	public void setValidade(String validade) {
		this.validade = validade;
	}

	public String getUsoOficial() {
		return usoOficial;
	}

	public void setUsoOficial(String usoOficial) {
		this.usoOficial = usoOficial;
	}

	public String getAniversariante() {
		return aniversariante;
	}

	public void setAniversariante(String aniversariante) {
		this.aniversariante = aniversariante;
	}

	/**
	 * Builds a partial snapshot holding the ticket id, the seat, the origin and destination stop
	 * codes and the six passenger fields that isDiferente checks. Every other field of the copy,
	 * including numAsientoVinculado, stays null, so the copy equals this item only when this
	 * item's linked seat is null. The copied values are String and Long, which are immutable, so
	 * sharing the references lets no later setter call on one object show through the other.
	 */
	public ItemBoletoSubreporteTarjetaViaje copiaOriginal() {

		ItemBoletoSubreporteTarjetaViaje copia = new ItemBoletoSubreporteTarjetaViaje();
		copia.setBoletoId(this.boletoId);
		copia.setNumAsiento(this.numAsiento);
		copia.setNombpasajero(this.nombpasajero);
		copia.setCveParadaOrigen(this.cveParadaOrigen);
		copia.setCveparadaDestino(this.cveparadaDestino);
		copia.setFecNascPasajero(this.fecNascPasajero);
		copia.setNacionPasajero(this.nacionPasajero);
		copia.setSexoPasajero(this.sexoPasajero);
		copia.setDescnumdoc(this.descnumdoc);
		copia.setEstadoCivilPasajero(this.estadoCivilPasajero);

		return copia;
	}

	/**
	 * Returns true as soon as one of the six fields copied by copiaOriginal differs from the same
	 * field of item. The fields are checked in this order: nombpasajero, fecNascPasajero,
	 * nacionPasajero, sexoPasajero, descnumdoc, estadoCivilPasajero. Each check treats null
	 * against null as equal and null against a value as different. For example, a null
	 * sexoPasajero here against "F" in item returns true. Ticket id, seats and stop codes are not
	 * compared. item must not be null, because its getter is called in the first check whatever
	 * this item holds.
	 */
	public Boolean isDiferente(ItemBoletoSubreporteTarjetaViaje item) {

		// The first clause catches a non-null value here that item does not equal, including a
		// null in item. The second clause catches a null here against a value in item.
		if((this.nombpasajero != null && !this.nombpasajero.equals(item.getNombpasajero())) 
				|| (this.nombpasajero == null && item.getNombpasajero() != null))
			return true;
		if((this.fecNascPasajero != null && !this.fecNascPasajero.equals(item.getFecNascPasajero())) 
				|| (this.fecNascPasajero == null && item.getFecNascPasajero() != null))
			return true;
		if((this.nacionPasajero != null && !this.nacionPasajero.equals(item.getNacionPasajero())) 
				|| (this.nacionPasajero == null && item.getNacionPasajero() != null))
			return true;
		if((this.sexoPasajero != null && !this.sexoPasajero.equals(item.getSexoPasajero())) 
				|| (this.sexoPasajero == null && item.getSexoPasajero() != null))
			return true;
		if((this.descnumdoc != null && !this.descnumdoc.equals(item.getDescnumdoc())) 
				|| (this.descnumdoc == null && item.getDescnumdoc() != null))
			return true;
		if((this.estadoCivilPasajero != null && !this.estadoCivilPasajero.equals(item.getEstadoCivilPasajero())) 
				|| (this.estadoCivilPasajero == null && item.getEstadoCivilPasajero() != null))
			return true;		
		
		// This line is reached only when all six fields match, so the boxed result is never null.
		return false;
	}



}
