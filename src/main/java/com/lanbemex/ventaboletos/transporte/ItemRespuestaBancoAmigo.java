/*
 * Groups the values of one record in a mutable bean. It can be built empty and filled through
 * setters, or built in one step through the full constructor. The full constructor stores its
 * arguments as given, without checks or copies. It sets every field except the trailing Long id,
 * which stays null until its setter is called. Amounts are BigDecimal and the time is a
 * java.util.Date, all nullable.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ItemRespuestaBancoAmigo {

	private String codrespuesta;
	private String descleyendaempresa;
	private String numterminalbanco;
	private String descterminalbanco;
	private String numautorizacion;
	/**
	 * fechortransaccion is a mutable Date shared by reference with whoever set it; the getter
	 * returns that same object, not a copy.
	 */
	private Date fechortransaccion;
	/**
	 * The three BigDecimal amounts are stored with no scale or rounding applied, so 10.5 and 10.50
	 * remain unequal under BigDecimal.equals.
	 */
	private BigDecimal importetransaccion_monto;
	private String numtarjeta;
	private String nombtitular;
	private BigDecimal importetransaccion_saldo;
	private BigDecimal importetotalpagar;
	/**
	 * descpagosprogramados keeps the caller's List reference, so items later added to or removed
	 * from that list show up here too. It is null when the empty constructor is used.
	 */
	private List<String> descpagosprogramados;
	private String descError;
	/**
	 * This id is not a constructor parameter, so after the full constructor it is still null and
	 * can only be set through setBitacoracredisendaId.
	 */
	private Long bitacoracredisendaId;
	
	/**
	 * Leaves every field null, since all of them are reference types.
	 */
	public ItemRespuestaBancoAmigo(){}
	
	/**
	 * Arguments follow the field order up to descError. Adjacent String arguments such as
	 * numterminalbanco and descterminalbanco share a type, so passing them in swapped order still
	 * compiles.
	 */
	public ItemRespuestaBancoAmigo(String codrespuesta, String descleyendaempresa, String numterminalbanco,
	 String descterminalbanco, String numautorizacion, Date fechortransaccion, BigDecimal importetransaccion_monto,
	 String numtarjeta, String nombtitular, BigDecimal importetransaccion_saldo, BigDecimal importetotalpagar,
	 List<String> descpagosprogramados, String descError)
	{
		this.codrespuesta = codrespuesta;
		this.descleyendaempresa = descleyendaempresa;
		this.numterminalbanco = numterminalbanco;
		this.descterminalbanco = descterminalbanco;
		this.numautorizacion = numautorizacion;
		this.fechortransaccion = fechortransaccion;
		this.importetransaccion_monto = importetransaccion_monto;
		this.numtarjeta = numtarjeta;
		this.nombtitular = nombtitular;
		this.importetransaccion_saldo = importetransaccion_saldo;
		this.importetotalpagar = importetotalpagar;
		this.descpagosprogramados = descpagosprogramados;
		this.descError = descError;
	}

	public String getCodrespuesta() {
		return codrespuesta;
	}
	public void setCodrespuesta(String codrespuesta) {
		this.codrespuesta = codrespuesta;
	}
	public String getDescleyendaempresa() {
		return descleyendaempresa;
	}
	public void setDescleyendaempresa(String descleyendaempresa) {
		this.descleyendaempresa = descleyendaempresa;
	}
	public String getNumterminalbanco() {
		return numterminalbanco;
	}
	public void setNumterminalbanco(String numterminalbanco) {
		this.numterminalbanco = numterminalbanco;
	}
	public String getDescterminalbanco() {
		return descterminalbanco;
	}
	public void setDescterminalbanco(String descterminalbanco) {
		this.descterminalbanco = descterminalbanco;
	}
	public String getNumautorizacion() {
		return numautorizacion;
	}
	public void setNumautorizacion(String numautorizacion) {
		this.numautorizacion = numautorizacion;
	}
	public Date getFechortransaccion() {
		return fechortransaccion;
	}
	public void setFechortransaccion(Date fechortransaccion) {
		this.fechortransaccion = fechortransaccion;
	}
	public BigDecimal getImportetransaccion_monto() {
		return importetransaccion_monto;
	}
	public void setImportetransaccion_monto(BigDecimal importetransaccion_monto) {
		this.importetransaccion_monto = importetransaccion_monto;
	}
	public String getNumtarjeta() {
		return numtarjeta;
	}
	public void setNumtarjeta(String numtarjeta) {
		this.numtarjeta = numtarjeta;
	}
	public String getNombtitular() {
		return nombtitular;
	}
	public void setNombtitular(String nombtitular) {
		this.nombtitular = nombtitular;
	}
	public BigDecimal getImportetransaccion_saldo() {
		return importetransaccion_saldo;
	}
	public void setImportetransaccion_saldo(BigDecimal importetransaccion_saldo) {
		this.importetransaccion_saldo = importetransaccion_saldo;
	}
	public BigDecimal getImportetotalpagar() {
		return importetotalpagar;
	}
	public void setImportetotalpagar(BigDecimal importetotalpagar) {
		this.importetotalpagar = importetotalpagar;
	}
	public List<String> getDescpagosprogramados() {
		return descpagosprogramados;
	}
	public void setDescpagosprogramados(List<String> descpagosprogramados) {
		this.descpagosprogramados = descpagosprogramados;
	}
	public String getDescError() {
		return descError;
	}
	public void setDescError(String descError) {
		this.descError = descError;
	}

	public Long getBitacoracredisendaId() {
		return bitacoracredisendaId;
	}

	public void setBitacoracredisendaId(Long bitacoracredisendaId) {
		this.bitacoracredisendaId = bitacoracredisendaId;
	}	
}
