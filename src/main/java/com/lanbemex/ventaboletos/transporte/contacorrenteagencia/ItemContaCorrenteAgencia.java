/*
 * Carries one row of account movement data, with nearly every value kept as a String, including
 * ids, amounts, dates and the activo flag. Callers therefore do any parsing or formatting
 * themselves. Beyond accessors there are three pieces of logic. The credito and indComissao
 * getters read a null flag as false. Whether datamovimento is blank splits rows into
 * isMovimentoCaixa and isMovimentoConferencia. compareTo orders rows by the day parsed from
 * fecHorOperacion, so a list can be sorted with Collections.sort without a separate comparator.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * The natural ordering looks only at the day in fecHorOperacion, while equals is inherited from
 * Object. Rows on the same day therefore compare as 0 without being equal, and a TreeSet built
 * from them keeps just one row per day.
 */
public class ItemContaCorrenteAgencia implements Comparable<ItemContaCorrenteAgencia> {
	private String contaCorrentePtoVtaId;
	private String puntoVentaId;
	private String puntoVenta;
	private String numPuntaVenta;
	private String empresaId;
	private String empresa;
	/**
	 * The only field this class parses, in getData with the pattern dd/MM/yyyy. The other date
	 * fields stay opaque text.
	 */
	private String fecHorOperacion;
	private String descOperacion;
	private String turno;
	private String turnoId;
	private String fecCorte;
	/**
	 * Amounts are plain strings that this class never parses or sums, so their number format is
	 * whatever the code filling them uses.
	 */
	private String importe;
	private String importeTotalTarifa;
	private String importeTotalPedagio;
	private String importeTotalTasaAbordaje;
	private String importeTotalSeguro;
	private String importeTotalIngreso;
	private String importeTotalEgreso;
	private String importeTotalDevolucion;
	private String importeTotalTransferencia;
	private String importeTotalEfectivo;
	private String importeTotalEfectivoCM;
	private String importeTotalEfectivoSemCM;
	private String usuarioId;
	private String usuarioNome;
	private String tipoOperacionCCId;
	private String tipoOperacionCC;
	private String activo;
	private String fecmodif;
	private String usuarioModifId;
	/**
	 * Stored as a nullable Boolean, but getCredito never returns null.
	 */
	private Boolean credito;
	private String cveUsuario;
	private String totalVentaSegOpcional;
	private String totalCancSegOpcional;
	private String datamovimento;
	private String observacao;
	private String dataconferencia;
	private Boolean indComissao;
	
	public String getContaCorrentePtoVtaId() {
		return contaCorrentePtoVtaId;
	}
	public void setContaCorrentePtoVtaId(String contaCorrentePtoVtaId) {
		this.contaCorrentePtoVtaId = contaCorrentePtoVtaId;
	}
	public String getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(String puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public String getPuntoVenta() {
		return puntoVenta;
	}
	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}
	public String getNumPuntaVenta() {
		return numPuntaVenta;
	}
	public void setNumPuntaVenta(String numPuntaVenta) {
		this.numPuntaVenta = numPuntaVenta;
	}	
	public String getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public String getFecHorOperacion() {
		return fecHorOperacion;
	}
	public void setFecHorOperacion(String fecHorOperacion) {
		this.fecHorOperacion = fecHorOperacion;
	}
	public String getDescOperacion() {
		return descOperacion;
	}
	public void setDescOperacion(String descOperacion) {
		this.descOperacion = descOperacion;
	}
	public String getTurno() {
		return turno;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}
	public String getTurnoId() {
		return turnoId;
	}
	public void setTurnoId(String turnoId) {
		this.turnoId = turnoId;
	}
	public String getFecCorte() {
		return fecCorte;
	}
	public void setFecCorte(String fecCorte) {
		this.fecCorte = fecCorte;
	}
	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(String usuarioId) {
		this.usuarioId = usuarioId;
	}
	public String getTipoOperacionCCId() {
		return tipoOperacionCCId;
	}
	public void setTipoOperacionCCId(String tipoOperacionCCId) {
		this.tipoOperacionCCId = tipoOperacionCCId;
	}
	public String getTipoOperacionCC() {
		return tipoOperacionCC;
	}
	public void setTipoOperacionCC(String tipoOperacionCC) {
		this.tipoOperacionCC = tipoOperacionCC;
	}
	public String getActivo() {
		return activo;
	}
	public void setActivo(String activo) {
		this.activo = activo;
	}
	public String getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(String fecmodif) {
		this.fecmodif = fecmodif;
	}
	public String getUsuarioModifId() {
		return usuarioModifId;
	}
	public void setUsuarioModifId(String usuarioModifId) {
		this.usuarioModifId = usuarioModifId;
	}
	public Boolean getCredito() {
		// An unset flag reads as false: after setCredito(null), getCredito() returns Boolean.FALSE
		// through autoboxing.
		return credito != null ? credito.booleanValue() : false;
	}
	public void setCredito(Boolean credito) {
		this.credito = credito;
	}
	public String getUsuarioNome() {
		return usuarioNome;
	}
	public void setUsuarioNome(String usuarioNome) {
		this.usuarioNome = usuarioNome;
	}
	public String getCveUsuario() {
		return cveUsuario;
	}
	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}
	public String getImporteTotalTarifa() {
		return importeTotalTarifa;
	}
	public void setImporteTotalTarifa(String importeTotalTarifa) {
		this.importeTotalTarifa = importeTotalTarifa;
	}
	public String getImporteTotalPedagio() {
		return importeTotalPedagio;
	}
	public void setImporteTotalPedagio(String importeTotalPedagio) {
		this.importeTotalPedagio = importeTotalPedagio;
	}
	public String getImporteTotalTasaAbordaje() {
		return importeTotalTasaAbordaje;
	}
	public void setImporteTotalTasaAbordaje(String importeTotalTasaAbordaje) {
		this.importeTotalTasaAbordaje = importeTotalTasaAbordaje;
	}
	public String getImporteTotalSeguro() {
		return importeTotalSeguro;
	}
	public void setImporteTotalSeguro(String importeTotalSeguro) {
		this.importeTotalSeguro = importeTotalSeguro;
	}
	public String getImporteTotalIngreso() {
		return importeTotalIngreso;
	}
	public void setImporteTotalIngreso(String importeTotalIngreso) {
		this.importeTotalIngreso = importeTotalIngreso;
	}
	public String getImporteTotalEgreso() {
		return importeTotalEgreso;
	}
	public void setImporteTotalEgreso(String importeTotalEgreso) {
		this.importeTotalEgreso = importeTotalEgreso;
	}
	public String getImporteTotalDevolucion() {
		return importeTotalDevolucion;
	}
	public void setImporteTotalDevolucion(String importeTotalDevolucion) {
		this.importeTotalDevolucion = importeTotalDevolucion;
	}
	public String getImporteTotalTransferencia() {
		return importeTotalTransferencia;
	}
	public void setImporteTotalTransferencia(String importeTotalTransferencia) {
		this.importeTotalTransferencia = importeTotalTransferencia;
	}
	public String getTotalVentaSegOpcional() {
		return totalVentaSegOpcional;
	}
	public void setTotalVentaSegOpcional(String totalVentaSegOpcional) {
		this.totalVentaSegOpcional = totalVentaSegOpcional;
	}
	public String getTotalCancSegOpcional() {
		return totalCancSegOpcional;
	}
	public void setTotalCancSegOpcional(String totalCancSegOpcional) {
		this.totalCancSegOpcional = totalCancSegOpcional;
	}
	public String getImporteTotalEfectivo() {
		return importeTotalEfectivo;
	}
	public void setImporteTotalEfectivo(String importeTotalEfectivo) {
		this.importeTotalEfectivo = importeTotalEfectivo;
	}
	public String getImporteTotalEfectivoCM() {
		return importeTotalEfectivoCM;
	}
	public void setImporteTotalEfectivoCM(String importeTotalEfectivoCM) {
		this.importeTotalEfectivoCM = importeTotalEfectivoCM;
	}
	public String getImporteTotalEfectivoSemCM() {
		return importeTotalEfectivoSemCM;
	}
	public void setImporteTotalEfectivoSemCM(String importeTotalEfectivoSemCM) {
		this.importeTotalEfectivoSemCM = importeTotalEfectivoSemCM;
	}
	public String getDatamovimento() {
		return datamovimento;
	}
	public void setDatamovimento(String datamovimento) {
		this.datamovimento = datamovimento;
	}
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	public String getDataconferencia() {
		return dataconferencia;
	}
	public void setDataconferencia(String dataconferencia) {
		this.dataconferencia = dataconferencia;
	}
	

	/**
	 * True when datamovimento is null, empty or only whitespace, such as "  ".
	 * isMovimentoConferencia is its exact negation, so each row falls into exactly one of the two
	 * groups.
	 */
	public Boolean isMovimentoCaixa() {
		return StringUtils.isBlank(datamovimento);
	}
	
	public Boolean isMovimentoConferencia() {
		return StringUtils.isNotBlank(datamovimento);
	}
	
	// Orders by operation date; items whose date can't be parsed sort first, equal among themselves
	@Override
	public int compareTo(ItemContaCorrenteAgencia o) {
		// The first path parses both dates and compares them. It throws when either string is null
		// or does not begin with a dd/MM/yyyy date, and the catch then works out which side
		// failed.
		try {
			Date data1 = getData(this.getFecHorOperacion());
			Date data2 = getData(o.getFecHorOperacion());
			// DateFormat.parse(String) stops after the pattern and ignores trailing text. Two
			// values with the same day and different times after it both become midnight of that
			// day and compare as 0.
			return data1.compareTo(data2);
		}catch(Exception e) {
			// Reparsing each side on its own shows which one failed: a side that parses becomes a
			// Date, a failing one becomes null.
			Date data1 = getDataOuNull(this.getFecHorOperacion());
			Date data2 = getDataOuNull(o.getFecHorOperacion());
			// Two unparseable values count as equal, so their relative order is whatever the
			// sort's stability leaves.
			if (data1 == null && data2 == null) {
				return 0;
			}
			// Here exactly one side is null. If it is this row, -1 puts it first; otherwise 1 puts
			// it after the other. Unparseable rows thus gather at the start of an ascending sort.
			return data1 == null ? -1 : 1;
		}
	}
	
	/**
	 * Turns any failure of getData into null, including the NullPointerException raised for a null
	 * string.
	 */
	private Date getDataOuNull(String data) {
		try {
			return getData(data);
		} catch (Exception e) {
			return null;
		}
	}
	
	private Date getData(String data) throws ParseException {
		// A fresh SimpleDateFormat per call avoids sharing an instance that is not thread-safe. It
		// uses the JVM's default time zone and lenient parsing, so out-of-range fields such as day
		// 32 roll into the next month instead of failing.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		return df.parse(data);
	}
	public Boolean getIndComissao() {
		// Same null-as-false reading as getCredito, so callers can test the result directly.
		return indComissao != null ? indComissao.booleanValue() : false;
	}
	public void setIndComissao(Boolean indComissao) {
		this.indComissao = indComissao;
	}
}
