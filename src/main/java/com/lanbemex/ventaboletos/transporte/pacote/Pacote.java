/*
 * Pacote is a serializable bean that groups descriptive fields, route and trip identifiers, and
 * two child lists of PacoteTarifa and PacoteItem, all reached only through getters and setters.
 * Hashing and equality rest on pacoteId alone, so every other field can change without moving an
 * instance inside a hash-based collection. No method here checks or fills any value, and callers
 * may populate the object through the setters in any order.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Pacote implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * This is the only field read by hashCode and equals, so while it is null every Pacote of this
	 * exact class equals every other Pacote whose id is also null.
	 */
	private Long pacoteId;
	private String nompacote;
	private String descpacote;
	private Boolean indvendaagencia;		
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Integer empresaId;
	private String nombempresa;
	private Integer rutaId;
	private Integer origenId;
	private Integer destinoId;
	private Integer marcaId;
	private Integer claseServicioId;
	private Integer corridaId;
	private String hora; 
	private String descRuta; 

	/**
	 * Both lists are stored and returned by reference with no copy, so a caller that changes a
	 * returned list changes this object. Java serialization of a Pacote also writes the list
	 * contents, which succeeds only if the list implementation and its elements are serializable,
	 * as PacoteTarifa and PacoteItem declare.
	 */
	private List<PacoteTarifa> pacoteTarifas;
	private List<PacoteItem> pacoteItems;
	
	public Pacote() {
		super();
	}

	
	
	public Long getPacoteId() {
		return pacoteId;
	}

	public void setPacoteId(Long pacoteId) {
		this.pacoteId = pacoteId;
	}



	public String getNompacote() {
		return nompacote;
	}



	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}



	public String getDescpacote() {
		return descpacote;
	}



	public void setDescpacote(String descpacote) {
		this.descpacote = descpacote;
	}



	public Boolean getIndvendaagencia() {
		return indvendaagencia;
	}



	public void setIndvendaagencia(Boolean indvendaagencia) {
		this.indvendaagencia = indvendaagencia;
	}



	public Boolean getActivo() {
		return activo;
	}



	public void setActivo(Boolean activo) {
		this.activo = activo;
	}



	public Date getFecmodif() {
		return fecmodif;
	}



	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}



	public Integer getUsuarioId() {
		return usuarioId;
	}



	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}



	/**
	 * Yields 31 plus the hash of pacoteId, or 31 when the id is null; for pacoteId 5L,
	 * Long.hashCode gives 5, so the result is 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((pacoteId == null) ? 0 : pacoteId.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes rather than using instanceof means a subclass instance never
		// equals a plain Pacote, even when both have the same pacoteId.
		if (getClass() != obj.getClass())
			return false;
		Pacote other = (Pacote) obj;
		if (pacoteId == null) {
			if (other.pacoteId != null)
				return false;
		} else if (!pacoteId.equals(other.pacoteId))
			return false;
		return true;
	}



	public List<PacoteTarifa> getPacoteTarifas() {
		return pacoteTarifas;
	}



	public void setPacoteTarifas(List<PacoteTarifa> pacoteTarifas) {
		this.pacoteTarifas = pacoteTarifas;
	}



	public Integer getEmpresaId() {
		return empresaId;
	}



	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}



	public String getNombempresa() {
		return nombempresa;
	}



	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}



	public Integer getRutaId() {
		return rutaId;
	}



	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}



	public List<PacoteItem> getPacoteItems() {
		return pacoteItems;
	}



	public void setPacoteItems(List<PacoteItem> pacoteItems) {
		this.pacoteItems = pacoteItems;
	}



	public Integer getOrigenId() {
		return origenId;
	}



	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}



	public Integer getDestinoId() {
		return destinoId;
	}



	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}



	public Integer getMarcaId() {
		return marcaId;
	}



	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}



	public Integer getClaseServicioId() {
		return claseServicioId;
	}



	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}



	public Integer getCorridaId() {
		return corridaId;
	}



	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}



	public String getHora() {
		return hora;
	}



	public void setHora(String hora) {
		this.hora = hora;
	}



	public String getDescRuta() {
		return descRuta;
	}



	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}



	
}
