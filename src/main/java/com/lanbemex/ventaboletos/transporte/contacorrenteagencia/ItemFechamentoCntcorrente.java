/*
 * Holds one account-closing record for a sale point and company, with its dates, total, paid
 * amount, linked deposits and tickets, and works out how much of the total is still open. Both
 * pending-value methods start from the total and walk each linked deposit's own list of closing
 * entries. They subtract the paid amount of every entry whose id equals this record's id. The
 * second method also skips the deposit whose id is passed in, so a caller can see the balance as
 * if that deposit were left out.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemFechamentoCntcorrente {

	private Long fechamentocntcorrenteId;
	private BigDecimal total;
	private Date fecfechamento;
	private Date fecinifechamento;
	private Date fecfinfechamento;
	private String puntoventa;
	private Integer puntoventaId;
	private Boolean indComissao;
	private String empresa;
	private Integer empresaId;
	private Date fecmodif;
	private String usuarioFechamento;
	private Boolean activo;
	private BigDecimal valorPago;
	private String tipoFechamento;
	/**
	 * Starts as an empty list so the pending-value loops can call size() without a null check;
	 * passing null to the setter would undo that.
	 */
	private List<ItemFechamentoDeposito> depositos = new ArrayList<>();
	private List<ItemFechamentoBoleto> boletos = new ArrayList<>();

	public Long getFechamentocntcorrenteId() {
		return fechamentocntcorrenteId;
	}

	public void setFechamentocntcorrenteId(Long fechamentocntcorrenteId) {
		this.fechamentocntcorrenteId = fechamentocntcorrenteId;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public Date getFecfechamento() {
		return fecfechamento;
	}

	public void setFecfechamento(Date fecfechamento) {
		this.fecfechamento = fecfechamento;
	}

	public Date getFecinifechamento() {
		return fecinifechamento;
	}

	public void setFecinifechamento(Date fecinifechamento) {
		this.fecinifechamento = fecinifechamento;
	}

	public Date getFecfinfechamento() {
		return fecfinfechamento;
	}

	public void setFecfinfechamento(Date fecfinfechamento) {
		this.fecfinfechamento = fecfinfechamento;
	}

	public String getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(String puntoventa) {
		this.puntoventa = puntoventa;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getUsuarioFechamento() {
		return usuarioFechamento;
	}

	public void setUsuarioFechamento(String usuarioFechamento) {
		this.usuarioFechamento = usuarioFechamento;
	}

	public List<ItemFechamentoDeposito> getDepositos() {
		return depositos;
	}

	public void setDepositos(List<ItemFechamentoDeposito> depositos) {
		this.depositos = depositos;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	/**
	 * Each linked deposit's own entry list must be set, since it is iterated directly. This
	 * record's id must be set once any entry carries a paid amount, because equals is called on
	 * it. If nothing matches, the total comes back unchanged, even when it is null. Example: a
	 * total of 100, one deposit paying 30 toward this id and another paying 50 gives 20. Payments
	 * above the total give a negative result, which is not clamped.
	 */
	public BigDecimal getValorPendente() {
		BigDecimal valorDiferenca = getTotal();
		
		if(getDepositos().size() > 0) {
			for(ItemFechamentoDeposito itemFechamentoDeposito : getDepositos()) {
				for(ItemFechamentoCntcorrente itemFechamentoCntcorrente : 
						itemFechamentoDeposito.getFechamentocntcorrente()) {
					
					// Only entries for this same closing count, so a deposit that covers several
					// closings subtracts just its share for this one.
					if(itemFechamentoCntcorrente.getValorPago() != null && 
							this.getFechamentocntcorrenteId().equals(
									itemFechamentoCntcorrente.getFechamentocntcorrenteId())) {
						
						valorDiferenca = valorDiferenca.subtract(itemFechamentoCntcorrente.getValorPago());
					}
				}
			}
		}
		
		return valorDiferenca;
		
	}
	
	/**
	 * A deposit with a null id never counts. A null argument excludes nothing else, because
	 * equals(null) is false. Example: a total of 100, deposit 7 paying 30 and deposit 9 paying 50,
	 * called with 9, gives 70.
	 */
	public BigDecimal getValorPendenteExcetoFechamentodepositoInformado(Integer fechamentodepositoId) {
		BigDecimal valorDiferenca = getTotal();
		
		if(getDepositos().size() > 0) {
			for(ItemFechamentoDeposito itemFechamentoDeposito : getDepositos()) {
				for(ItemFechamentoCntcorrente itemFechamentoCntcorrente : 
						itemFechamentoDeposito.getFechamentocntcorrente()) {
					
					if(itemFechamentoDeposito.getFechamentodepositoId() != null && 
							!(itemFechamentoDeposito.getFechamentodepositoId().equals(fechamentodepositoId)) &&
							itemFechamentoCntcorrente.getValorPago() != null && 
							this.getFechamentocntcorrenteId().equals(
									itemFechamentoCntcorrente.getFechamentocntcorrenteId())) {
						
						valorDiferenca = valorDiferenca.subtract(itemFechamentoCntcorrente.getValorPago());
					}
				}
			}
			
		}
		
		return valorDiferenca;
		
	}
	
	public Boolean getIndComissao() {
		return indComissao;
	}

	public void setIndComissao(Boolean indComissao) {
		this.indComissao = indComissao;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public List<ItemFechamentoBoleto> getBoletos() {
		return boletos;
	}

	public void setBoletos(List<ItemFechamentoBoleto> boletos) {
		this.boletos = boletos;
	}

	public String getTipoFechamento() {
		return tipoFechamento;
	}

	public void setTipoFechamento(String tipoFechamento) {
		this.tipoFechamento = tipoFechamento;
	}
	
	
}
