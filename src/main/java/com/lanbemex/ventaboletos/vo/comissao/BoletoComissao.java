/*
 * Holds one ticket row for commission and cash-register conference reports, and classifies it from
 * three inputs: the status code in indstatusboleto, the sale type in tipoVenta and the
 * cancellation reason in motivoCancelacionId. Setters fill the fields, and the tab predicates then
 * place the ticket on report tabs. A blank numFolioPreImpreso moves the sale types that isVendaGap
 * accepts onto the GAP tabs instead of the regular ones. getSituacaoBilhete builds a display label
 * from the same inputs. getTotal, getDescFormapagos and isFormapagoTrocaPassagem read the
 * formapagos list, which must be set before they run.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.constantes.DescricaoTipoVenta;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Mutable bean with no constructor logic, so every field stays null, or false for the primitive
 * flags, until a setter runs.
 */
public class BoletoComissao {

    private Long boletoId;
    private Long boletoOriginalId;
    private Integer empresaId;
    private Integer puntoVentaId;
    private String datavenda;
    private Integer tipoVenta;
    
    /**
     * Status code string that each isStatus check resolves through
     * IndStatusBoleto.getIndStatusBoleto before comparing; when that lookup yields null, all of
     * those checks are false.
     */
    private String indstatusboleto;
    /**
     * Current cancellation reason, where null means none; every isMotivocancelacion test reads it
     * only after isSemMotivocancelacion has ruled out null.
     */
    private Integer motivoCancelacionId;

    private Integer motivoCancelacionOriginal1;
    private Integer motivoCancelacionOriginal2;	
    
    private String descmotivocancelacion;
    private BigDecimal valorbase;
    private BigDecimal valorpagado;
    private BigDecimal valorTabela;
    private BigDecimal seguro;
    private BigDecimal pedagio;
    private BigDecimal embarque;
    private BigDecimal excessoBagagem;
    private BigDecimal seguroOpcional;
    private BigDecimal seguroOutros;
    private Boolean ptoVtaOrigem;
    private String numAsiento;
    private String numAsientoVinculado;
    private String numFolioSistema;
    private String numSeriePreimpresa;
    /**
     * A blank value (null, empty or whitespace) sends GAP sale types to the GAP tabs, and a filled
     * value sends them to the regular cancelled and returned tabs.
     */
    private String numFolioPreImpreso;
    private String uf;
    private String desccategoria;
    private String nombpasajero;
    /**
     * Conference log status kept as an integer and turned into text by getStatusDescricao through
     * StatusLogConferencia.
     */
    private Integer status;
    private String numoperacion;
    
    private Integer tipoVentaOriginal1;
    private Integer tipoVentaOriginal2;
    
    private Integer ocdId;
    private BigDecimal valorPagarOcd;
    private BigDecimal valorTarjetaOcd;
    
    private Integer estadoId;
    private Integer formapagoId;
    private String descpago;
    private Boolean indconferenciafisicacomissao;
    private BigDecimal importeFp;
    /**
     * Utilizado no comissionamento.
     */
    private List<FormapagoVO> formapagos;
    /**
     * Utilizado no comissionamento. 
     */
    private BigDecimal icmsBase;

    /**
     * Valores utilizados para a conferencia dos caixas.
     */
    private String nombusuario;
    private Integer comempformapagoId;
    private Integer comempcategoriaId;
    private Long logconferenciaId;
    /**
     * Read by both getExigeConferenciaDevolvido and isExigeConferenciaBoletoDevolvido, which
     * return the same value.
     */
    private boolean exigeConferenciaDevolvido;
    private boolean exigeConferenciaAba;
    private Boolean indcarboletosdevolvidosconf;
    /**
     * Together with the three conference flags, picks between sort keys A and B in
     * getOrderExigeConferencia.
     */
    private boolean conferido;
    private Date feccorrida;
    private Integer corridaId;

    private Boolean indCancelacion;
    
    /**
     * Boxed flag that getIndreimpresion reads as false when null; a true value drops the ticket
     * from isTotalizarFormapago and makes isNotSomarBilhete true.
     */
    private Boolean indreimpresion;
    private Integer tipoventaAnteriorId;
    private Long cajaId;
    private Long transacaoOriginalId;
    /**
     * Must be set before getOrderDataMovimento runs, because that method dereferences it without a
     * check.
     */
    private Conferencia conferencia;
    private Date feccorte;
    private Long transacaoId;
    private Boolean conferidoEntrega;
    
    private Integer ptovtaventaId;
    private Integer usuarioId;
    private Integer turnoId;

    public Integer getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(Integer empresaId) {
    	this.empresaId = empresaId;
    }

    public Integer getPuntoVentaId() {
    	return puntoVentaId;
    }

    public void setPuntoVentaId(Integer puntoVentaId) {
    	this.puntoVentaId = puntoVentaId;
    }
    
    public String getDatavenda() {
        return datavenda;
    }

    public void setDatavenda(String datavenda) {
        this.datavenda = datavenda;
    }

    public Integer getTipoVenta() {
        return tipoVenta;
    }

    public void setTipoVenta(Integer tipoVenta) {
        this.tipoVenta = tipoVenta;
    }
    
    public Integer getMotivoCancelacionId() {
        return motivoCancelacionId;
    }

    public void setMotivoCancelacionId(Integer motivoCancelacionId) {
        this.motivoCancelacionId = motivoCancelacionId;
    }

    public BigDecimal getValorpagado() {
        return valorpagado;
    }

    public void setValorpagado(BigDecimal valorpagado) {
        this.valorpagado = valorpagado;
    }

    public BigDecimal getSeguro() {
        return seguro;
    }

    public void setSeguro(BigDecimal seguro) {
        this.seguro = seguro;
    }

    public BigDecimal getPedagio() {
        return pedagio;
    }

    public void setPedagio(BigDecimal pedagio) {
        this.pedagio = pedagio;
    }

    public BigDecimal getEmbarque() {
        return embarque;
    }

    public void setEmbarque(BigDecimal embarque) {
        this.embarque = embarque;
    }

    public BigDecimal getExcessoBagagem() {
        return excessoBagagem;
    }

    public void setExcessoBagagem(BigDecimal excessoBagagem) {
        this.excessoBagagem = excessoBagagem;
    }

    public BigDecimal getSeguroOpcional() {
        return seguroOpcional;
    }

    public void setSeguroOpcional(BigDecimal seguroOpcional) {
        this.seguroOpcional = seguroOpcional;
    }

    public BigDecimal getSeguroOutros() {
        return seguroOutros;
    }

    public void setSeguroOutros(BigDecimal seguroOutros) {
        this.seguroOutros = seguroOutros;
    }

    public void setPtoVtaOrigem(Boolean ptoVtaOrigem) {
        this.ptoVtaOrigem = ptoVtaOrigem;
    }

	/**
	 * @return indstatusboleto
	 */
	public String getIndstatusboleto() {
		return indstatusboleto;
	}

	/**
	 * @param indstatusboleto
	 *            indstatusboleto
	 */
	public void setIndstatusboleto(String indstatusboleto) {
		this.indstatusboleto = indstatusboleto;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	/**
	 * @param boletoId
	 *            boletoId
	 */
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * @param boletoOriginalId
	 *            boletoOriginalId
	 */
	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
	}

	/**
	 * @return boletoOriginalId
	 */
	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	/**
	 * @return numAsiento
	 */
	public String getNumAsiento() {
		return numAsiento;
	}

	/**
	 * @param numAsiento
	 *            numAsiento
	 */
	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	/**
	 * @return numFolioSistema
	 */
	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	/**
	 * @param numFolioSistema
	 *            numFolioSistema
	 */
	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	/**
	 * @return numSeriePreimpresa
	 */
	public String getNumSeriePreimpresa() {
		return numSeriePreimpresa;
	}

	/**
	 * @param numSeriePreimpresa
	 *            numSeriePreimpresa
	 */
	public void setNumSeriePreimpresa(String numSeriePreimpresa) {
		this.numSeriePreimpresa = numSeriePreimpresa;
	}

	/**
	 * @return numFolioPreImpreso
	 */
	public String getNumFolioPreImpreso() {
		return numFolioPreImpreso;
	}

	/**
	 * @param numFolioPreImpreso
	 *            numFolioPreImpreso
	 */
	public void setNumFolioPreImpreso(String numFolioPreImpreso) {
		this.numFolioPreImpreso = numFolioPreImpreso;
	}

	/**
	 * @return uf
	 */
	public String getUf() {
		return uf;
	}

	/**
	 * @param uf
	 *            uf
	 */
	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * @return desccategoria
	 */
	public String getDesccategoria() {
		return desccategoria;
	}

	/**
	 * @param desccategoria
	 *            desccategoria
	 */
	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}

	/**
	 * @return ptoVtaOrigem
	 */
    public Boolean getPtoVtaOrigem() {
    	return ptoVtaOrigem;
    }

    /**
     * @return status
     */
    public Integer getStatus() {
    	return status;
    }

    /**
     * @param status
     *            status
     */
    public void setStatus(Integer status) {
    	this.status = status;
    }

    /**
     * @return String
     */
    public String getStatusDescricao() {
    	// Maps the integer status to a StatusLogConferencia constant and returns its toString
    	// text; when the lookup finds no constant, the result is an empty string rather than null.
    	StatusLogConferencia statusLogConferencia = StatusLogConferencia.getStatusLogConferencia(status);
		if (statusLogConferencia != null) {
			return statusLogConferencia.toString();
		}
		return "";
    }

    public String getDescFormapagos() {
        // Adds a comma and space only between entries, so two payments described X and Y give "X,
        // Y" and an empty list gives an empty string; formapagos must be non-null.
        StringBuilder sFormapagos = new StringBuilder();
        for (FormapagoVO formapago : formapagos) {
            if (sFormapagos.length() > 0) {
                sFormapagos.append(", ");
            }
            sFormapagos.append(formapago.getDescpago());
        }
        return sFormapagos.toString();
    }

    /**
     * Hash and equality use only cajaId, the id of the ticket's CAJA row, so the payment rows
     * loaded for one ticket merge into one entry. Two instances with a null cajaId are also equal.
     */
    @Override
    public int hashCode() {
        // With a single field this works out to 31 + cajaId.hashCode(), or 31 when cajaId is null,
        // which keeps it consistent with equals.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((getCajaId() == null) ? 0 : getCajaId().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        BoletoComissao other = (BoletoComissao) obj;
        if (getCajaId() == null) {
            if (other.getCajaId() != null)
                return false;
        } else if (!getCajaId().equals(other.getCajaId()))
            return false;
        return true;
    }

    /**
     * @return the formapagoId
     */
    public Integer getFormapagoId() {
        return formapagoId;
    }

    /**
     * @param formapagoId the formapagoId to set
     */
    public void setFormapagoId(Integer formapagoId) {
        this.formapagoId = formapagoId;
    }

    /**
     * @return the descpago
     */
    public String getDescpago() {
        return descpago;
    }
    
    /**
     * @param descpago the descpago to set
     */
    public void setDescpago(String descpago) {
        this.descpago = descpago;
    }

    /**
     * @return the indconferenciafisicacomissao
     */
    public Boolean getIndconferenciafisicacomissao() {
        return indconferenciafisicacomissao;
    }

    /**
     * @param indconferenciafisicacomissao the indconferenciafisicacomissao to
     *            set
     */
    public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
        this.indconferenciafisicacomissao = indconferenciafisicacomissao;
    }

    /**
     * @return the formapagos
     */
    public List<FormapagoVO> getFormapagos() {
        return formapagos;
    }

    /**
     * @param formapagos the formapagos to set
     */
    public void setFormapagos(List<FormapagoVO> formapagos) {
        this.formapagos = formapagos;
    }

    /**
     * @return the icmsBase
     */
    public BigDecimal getIcmsBase() {
        return icmsBase;
    }

    /**
     * @param icmsBase the icmsBase to set
     */
    public void setIcmsBase(BigDecimal icmsBase) {
        this.icmsBase = icmsBase;
    }

    /**
     * @return the descmotivocancelacion
     */
    public String getDescmotivocancelacion() {
        return descmotivocancelacion;
    }

    /**
     * @param descmotivocancelacion the descmotivocancelacion to set
     */
    public void setDescmotivocancelacion(String descmotivocancelacion) {
        this.descmotivocancelacion = descmotivocancelacion;
    }

    /**
     * @return the estadoId
     */
    public Integer getEstadoId() {
        return estadoId;
    }

    /**
     * @param estadoId
     *            the estadoId to set
     */
    public void setEstadoId(Integer estadoId) {
        this.estadoId = estadoId;
    }

    /**
     * @return numAsientoVinculado
     */
    public String getNumAsientoVinculado() {
        return numAsientoVinculado;
    }

    /**
     * @param numAsientoVinculado
     *            numAsientoVinculado
     */
    public void setNumAsientoVinculado(String numAsientoVinculado) {
        this.numAsientoVinculado = numAsientoVinculado;
    }

    public BigDecimal getTotal() {
        // Starts at zero and adds each importe, so an empty list gives 0, and payments of 10.00
        // and 5.50 give 15.50. The list and every importe must be non-null, because BigDecimal.add
        // rejects null.
        BigDecimal total = BigDecimal.ZERO;
        for (FormapagoVO formapagoVO : formapagos) {
            total = total.add(formapagoVO.getImporte());
        }
        return total;
    }
    
    public String getDescTipoVenta() {
        return DescricaoTipoVenta.getDescricaoTipoVenta(getTipoVenta());
    }

    public String getSituacaoBilhete() {
    	// Branches are tried in a fixed order and the first match wins: OCD, then the agrupamento
    	// reason, then sold status, then a cancelled ticket with a returned or cancelled reason
    	// and a description, then trocado or transferido cancellations, then status T by sale
    	// type. For example, a cancelled ticket with the MVO_CANCEL_TROCA reason fails every
    	// earlier test and returns TROCADO.
    	if(isOcd()) {
    		return "OCD";
    	} else if (isMotivocancelacionAgrupamento()) {
			// The agrupamento reason outranks the status, so even a sold ticket with that reason
			// shows its reason description.
			return getDescmotivocancelacion();
		} else if (isStatusVendido()) {
    		// isStatusVendido has already shown that the lookup returns V, so getValue is never
    		// called on null here.
    		return IndStatusBoleto.getIndStatusBoleto(getIndstatusboleto()).getValue();
    	} else if (isStatusCancelado() && (isMotivocancelacionDevolvido() || isMotivocancelacionCancelado()) && StringUtils.isNotBlank(getDescmotivocancelacion())) {
			return getDescmotivocancelacion();
		} else if (isStatusCancelado()) {
    		// A ticket cancelled for OCD generation reaches this point only when the last payment
    		// is troca passagem, because otherwise isOcd matched first and returned OCD.
    		if (isMotivocancelacionTrocado() || (isMotivocancelacionGeracaoOcd() && isFormapagoTrocaPassagem())) {
    			return "TROCADO";
    		} else if (isMotivocancelacionTransferido()) {
    			return "TRANSFERIDO";
    		}
    	} else if (isStatusTroca()) {
    		// GAP sale types already pass this first test, so with status T they get B. DA TROCA
    		// and never reach the isVendaGap test in the next branch.
    		if (isVendaBilheteTroca(getTipoVenta()) || isVendaGap(getTipoVenta())) {
    			return "B. DA TROCA";
    		} else if (isVendaBilheteTransferencia(getTipoVenta()) || isVendaGap(getTipoVenta())) {
    			return "B. DA TRANSFERENCIA";
    		} else if (isVendaBilheteConfirmaAberto(getTipoVenta())) {
    			return "CONFIRMAÇÃO ABERTO";
    		} else if (isVendaBilheteCheckin(getTipoVenta())) {
    			return "CHECKIN";
    		}
    	}
    	// Covers every case the branches leave open, such as a cancelled ticket with no reason or
    	// a status T ticket of another sale type. It returns the plain status value, or an empty
    	// string when the code is not recognised.
    	IndStatusBoleto indStatusBoleto = IndStatusBoleto.getIndStatusBoleto(getIndstatusboleto());
    	return indStatusBoleto != null ? indStatusBoleto.getValue() : "";
    }
    
	public boolean isFormapagoTrocaPassagem() {
		// Each pass overwrites the flag, so only the last payment decides the result: a troca
		// passagem payment followed by any other gives false, and the reverse order gives true. An
		// empty list returns false, and formapagos must be non-null.
		boolean fpTrocapassagem = false;
		for (FormapagoVO formapagoVO : formapagos) {
			fpTrocapassagem = formapagoVO.getFormapagoId().equals(Constantes.FORMA_PAGO_TROCA_PASSAGEM.intValue());
		}
		return fpTrocapassagem;
	}
	
	public boolean isOcd() {
		// The order of the && terms means formapagos is read only when the reason is OCD
		// generation and the status is cancelled, so other tickets never touch the list.
		return isMotivocancelacionGeracaoOcd() && isStatusCancelado() && !isFormapagoTrocaPassagem();
	}
	
    public String getNombusuario() {
        return nombusuario;
    }

    public void setNombusuario(String nombusuario) {
        this.nombusuario = nombusuario;
    }  

    /**
     * @return the importeFp
     */
    public BigDecimal getImporteFp() {
        return importeFp;
    }

    /**
     * @param importeFp the importeFp to set
     */
    public void setImporteFp(BigDecimal importeFp) {
        this.importeFp = importeFp;
    }

    /**
     * @return the comempformapagoId
     */
    public Integer getComempformapagoId() {
        return comempformapagoId;
    }

    /**
     * @param comempformapagoId the comempformapagoId to set
     */
    public void setComempformapagoId(Integer comempformapagoId) {
        this.comempformapagoId = comempformapagoId;
    }

    /**
     * @return the comempcategoriaId
     */
    public Integer getComempcategoriaId() {
        return comempcategoriaId;
    }

    /**
     * @param comempcategoriaId the comempcategoriaId to set
     */
    public void setComempcategoriaId(Integer comempcategoriaId) {
        this.comempcategoriaId = comempcategoriaId;
    }

    public boolean isExigeConferencia() {
        // True as soon as either comempcategoriaId or comempformapagoId is non-null; neither value
        // itself is inspected.
        return getComempcategoriaId() != null || getComempformapagoId() != null; 
    }
    
    public boolean isExigeConferenciaBoletoDevolvido() {
        return exigeConferenciaDevolvido;
    }

    /**
     * @return the conferido
     */
    public boolean isConferido() {
        return conferido;
    }

    /**
     * @param conferido the conferido to set
     */
    public void setConferido(boolean conferido) {
        this.conferido = conferido;
    }

    /**
     * @return the logconferenciaId
     */
    public Long getLogconferenciaId() {
        return logconferenciaId;
    }

    /**
     * @param logconferenciaId the logconferenciaId to set
     */
    public void setLogconferenciaId(Long logconferenciaId) {
        this.logconferenciaId = logconferenciaId;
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
	 * Prefers tipoVentaOriginal2, then tipoVentaOriginal1, and falls back to the current sale type.
	 */
	public Integer getTipoVentaOriginal() {
		if (this.tipoVentaOriginal2 != null) {
			return this.tipoVentaOriginal2;
		}
		if (this.tipoVentaOriginal1 != null) {
			return this.tipoVentaOriginal1;
		}
		return this.tipoVenta;
	}

	/**
	 * @return the tipoVentaOriginal1
	 */
	public Integer getTipoVentaOriginal1() {
		return tipoVentaOriginal1;
	}

	/**
	 * @param tipoVentaOriginal1 the tipoVentaOriginal1 to set
	 */
	public void setTipoVentaOriginal1(Integer tipoVentaOriginal1) {
		this.tipoVentaOriginal1 = tipoVentaOriginal1;
	}

	/**
	 * @return the tipoVentaOriginal2
	 */
	public Integer getTipoVentaOriginal2() {
		return tipoVentaOriginal2;
	}

	/**
	 * @param tipoVentaOriginal2 the tipoVentaOriginal2 to set
	 */
	public void setTipoVentaOriginal2(Integer tipoVentaOriginal2) {
		this.tipoVentaOriginal2 = tipoVentaOriginal2;
	}

	/**
	 * @return the ocdId
	 */
	public Integer getOcdId() {
		return ocdId;
	}

	/**
	 * @param ocdId the ocdId to set
	 */
	public void setOcdId(Integer ocdId) {
		this.ocdId = ocdId;
	}

	public Integer getMotivoCancelacionOriginal() {
		
		// Prefers motivoCancelacionOriginal2 and otherwise returns motivoCancelacionOriginal1,
		// which may be null; unlike getTipoVentaOriginal, it never falls back to the current
		// reason.
		if(this.motivoCancelacionOriginal2 != null) {
			return this.motivoCancelacionOriginal2;
		}
		
		return this.motivoCancelacionOriginal1;
	
	}
	
	/**
	 * @return the motivoCancelacionOriginal1
	 */
	public Integer getMotivoCancelacionOriginal1() {
		return motivoCancelacionOriginal1;
	}

	/**
	 * @param motivoCancelacionOriginal1 the motivoCancelacionOriginal1 to set
	 */
	public void setMotivoCancelacionOriginal1(Integer motivoCancelacionOriginal1) {
		this.motivoCancelacionOriginal1 = motivoCancelacionOriginal1;
	}

	/**
	 * @return the motivoCancelacionOriginal2
	 */
	public Integer getMotivoCancelacionOriginal2() {
		return motivoCancelacionOriginal2;
	}

	/**
	 * @param motivoCancelacionOriginal2 the motivoCancelacionOriginal2 to set
	 */
	public void setMotivoCancelacionOriginal2(Integer motivoCancelacionOriginal2) {
		this.motivoCancelacionOriginal2 = motivoCancelacionOriginal2;
	}
	
	public boolean isVendaManual(Integer tipoVenta) {
		// Same test as isVendaBilheteManual. A null tipoVenta never matches here or in any isVenda
		// check below.
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_MANUAL.intValue()));
	}
	
	public boolean isVendaGap(Integer tipoVenta) {
		// The sale types accepted here are the ones that the GAP tabs and the folio split in the
		// tab predicates apply to.
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_BOLETO_REMOTO.intValue()
									|| tipoVenta.intValue() == Constantes.TPV_CALL_CENTER.intValue()
									|| tipoVenta.intValue() == Constantes.TPV_POR_INTERNET.intValue()));
	}
	
	public boolean isVendaBilheteNormal(Integer tipoVenta) {
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_DIRECTO_NORMAL.intValue()));
	}
	
	public boolean isVendaBilheteTroca(Integer tipoVenta) {
		// Compares against TPV_TRANSFERENCIAS; with status T, getSituacaoBilhete labels this type
		// B. DA TROCA.
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_TRANSFERENCIAS.intValue()));
	}
	
	public boolean isVendaBilheteTransferencia(Integer tipoVenta) {
		// Compares against TPV_CAMBIO_VIAJE. isAbaBilheteVendido and isAbaGapVendido accept this
		// type, and isTotalizarFormapago excludes it when the status is T.
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_CAMBIO_VIAJE.intValue()));
	}
	
	public boolean isVendaBilheteManual(Integer tipoVenta) {
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_MANUAL.intValue()));
	}
	
	public boolean isVendaBilheteAbertoManual(Integer tipoVenta) {
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_VENDA_BOLETO_ABERTO_MANUAL.intValue()));
	}
	
	public boolean isVendaBilheteAberto(Integer tipoVenta) {
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_BOLETO_ABIERTO.intValue()));
	}
	
	public boolean isVendaBilheteConfirmaAberto(Integer tipoVenta) {
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_CONFIRMA_ABIERTO.intValue()));
	}
	
	public boolean isVendaBilheteCheckin(Integer tipoVenta) {
		return  (tipoVenta != null && (tipoVenta.intValue() == Constantes.TPV_CHECKIN_VIAGEM.intValue()));
	}
	
	public boolean isSemMotivocancelacion() {
		// Each isMotivocancelacion test calls this first, so their intValue calls never unbox a
		// null reason.
		return this.getMotivoCancelacionId() == null;
	}
	
	public boolean isMotivocancelacionAgrupamento() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_BOLETO_AGRUPAMENTO.intValue();
	}

	public boolean isMotivocancelacionCancelado() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_CANCELACION.intValue();
	}
	
	public boolean isMotivocancelacionDevolvido() {
		// Three reason codes count as a return: the plain devolucao and the two contingency
		// variants.
		return !isSemMotivocancelacion() && (this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_DEVOLUCAO.intValue()
				|| this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_50.intValue() 
				|| this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_100.intValue());
	}
	
	public boolean isMotivocancelacionEntregaGap() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_BOLETO_ENTREGADO.intValue();
	}
	
	public boolean isMotivocancelacionTransferido() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_TRANSFERENCIA.intValue(); 
	}

	public boolean isMotivocancelacionTrocado() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_TROCA.intValue(); 
	}
	
	public boolean isMotivocancelacionCheckin() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_CHECKIN.intValue();
	}
	
	public boolean isMotivocancelacionGeracaoOcd() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_GERACAO_OCD.intValue(); 
	}

	public boolean isMotivocancelacionQuitacaoOcd() {
		return !isSemMotivocancelacion() && this.getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_QUITACAO_OCD.intValue(); 
	}
	
	public boolean isBilhetesManualVendido() {
		// Both clauses share the manual type and status V, so the test amounts to a manual sale
		// that is sold and has either no reason or the transfer reason.
		return (isVendaBilheteManual(getTipoVenta()) && isStatusVendido() && isSemMotivocancelacion()) ||
				(isVendaBilheteManual(getTipoVenta()) && isStatusVendido() && isMotivocancelacionTransferido()); 
	}
	
	public boolean isBilhetesAbertoManualVendido() {
		return (isVendaBilheteAbertoManual(getTipoVenta()) && isStatusVendido() && isSemMotivocancelacion()) ||
				(isVendaBilheteAbertoManual(getTipoVenta()) && isStatusVendido() && isMotivocancelacionTransferido()); 
	}
	
	public boolean isStatusVendido() {
		// Calling equals on the enum constant keeps this false, rather than throwing, when
		// getIndstatusboletoEnum returns null; the other status checks below work the same way.
		return IndStatusBoleto.V.equals(getIndstatusboletoEnum());
	}
	
	public boolean isStatusCancelado() {
		return IndStatusBoleto.C.equals(getIndstatusboletoEnum());
	}

	public boolean isStatusEntregue() {
		return IndStatusBoleto.E.equals(getIndstatusboletoEnum());
	}

	public boolean isStatusTroca() {
		return IndStatusBoleto.T.equals(getIndstatusboletoEnum());
	}
	
	public boolean isStatusExtraviado() {
		return IndStatusBoleto.X.equals(getIndstatusboletoEnum());
	}
	
	public boolean isStatusMarcado() {
		return IndStatusBoleto.M.equals(getIndstatusboletoEnum());
	}

	public String getNombpasajero() {
		return nombpasajero;
	}

	public void setNombpasajero(String nombpasajero) {
		this.nombpasajero = nombpasajero;
	}
	
	public boolean isBilheteEntregaConferidoVenda() {
		// A status E ticket counts as confirmed here once a conference log id has been set.
		return isStatusEntregue() && getLogconferenciaId() != null;
	}
	
	public IndStatusBoleto getIndstatusboletoEnum() {
		return IndStatusBoleto.getIndStatusBoleto(getIndstatusboleto());
	}

	public Boolean getIndcarboletosdevolvidosconf() {
		return indcarboletosdevolvidosconf;
	}

	public void setIndcarboletosdevolvidosconf(Boolean indcarboletosdevolvidosconf) {
		this.indcarboletosdevolvidosconf = indcarboletosdevolvidosconf;
	}

	public boolean getExigeConferenciaDevolvido() {
		return exigeConferenciaDevolvido;
	}

	public void setExigeConferenciaDevolvido(boolean exigeConferenciaDevolvido) {
		this.exigeConferenciaDevolvido = exigeConferenciaDevolvido;
	}

	public boolean isExigeConferenciaAba() {
		return exigeConferenciaAba;
	}

	public void setExigeConferenciaAba(boolean exigeConferenciaAba) {
		this.exigeConferenciaAba = exigeConferenciaAba;
	}

	/**
     * @return the feccorrida
     */
    public Date getFeccorrida() {
        return feccorrida;
    }

    /**
     * @param feccorrida the feccorrida to set
     */
    public void setFeccorrida(Date feccorrida) {
        this.feccorrida = feccorrida;
    }

    /**
     * @return the corridaId
     */
    public Integer getCorridaId() {
        return corridaId;
    }

    /**
     * @param corridaId the corridaId to set
     */
    public void setCorridaId(Integer corridaId) {
        this.corridaId = corridaId;
    }

	/**
	 * @return the valorTabela
	 */
	public BigDecimal getValorTabela() {
		return valorTabela;
	}

	/**
	 * @param valorTabela the valorTabela to set
	 */
	public void setValorTabela(BigDecimal valorTabela) {
		this.valorTabela = valorTabela;
	}

	public String getFeccorridaServico() {
        StringBuilder str = new StringBuilder();
        
        if (getFeccorrida() != null) {
        	// Formats only day and month with the pattern dd/MM. The separator is added only when
        	// a date part exists, so a date shown as 05/03 with corridaId 1234 gives "05/03 -
        	// 1234", corridaId alone gives "1234", and neither gives an empty string.
        	str.append(DateUtil.getStringDate(getFeccorrida(), "dd/MM"));
        }
        if (getCorridaId() != null) {
	        if (str.length() > 0) {
	        	str.append(" - ");
	        }
	        str.append(getCorridaId());
        }
        return str.toString();
	}

    public boolean isBilheteGap() {
    	// True when the ticket lands on any of the three GAP tabs, which all require a blank
    	// pre-printed folio.
    	return isAbaGapVendido() || isAbaGapCancelado() || isAbaGapDevolvido();
    }

	public boolean isTotalizarFormapago() {
		// Starts from tab membership and then removes OCD tickets, reprints, status T tickets of
		// type TPV_CAMBIO_VIAJE and TPV_CONFIRMA_ABIERTO sales. Each later step runs only while
		// the flag is still true.
		boolean totalizar = isTotalizarTipovenda();
		if(totalizar) totalizar = !isOcd();
		if(totalizar) totalizar = !getIndreimpresion();
		if(totalizar) totalizar = !(isStatusTroca() && isVendaBilheteTransferencia(getTipoVenta()));
		if(totalizar) totalizar = !isVendaBilheteConfirmaAberto(getTipoVenta());
		return totalizar;
	}
	
	public boolean isTotalizarTipovenda() {
		// True when the ticket belongs to at least one of the seven tabs; a ticket on no tab is
		// never totalled.
		return isAbaBilheteManual() 
			|| isAbaBilheteVendido()
			|| isAbaBilheteCancelado()
			|| isAbaBilheteDevolvido()
			|| isAbaGapVendido()
			|| isAbaGapCancelado()
			|| isAbaGapDevolvido();
	}

	public String getOrderExigeConferencia() {
		// Builds a sort key that puts pending work first. It gives A when some conference flag
		// applies and the ticket is not yet conferred, B when it applies and the ticket is
		// conferred, and C when none applies. For example, exigeConferenciaAba true with conferido
		// false gives A.
		if (isExigeConferenciaAba() 
				|| isExigeConferencia()
				|| isExigeConferenciaBoletoDevolvido()) {
			if (!isConferido()) {
				return "A";
			} else if (isConferido()) {
				return "B";
			}
		} 
		return "C";
	}

	public Date getOrderDataMovimento() {
		// Requires conferencia to be set; the date comes from its datamovimento.
		return conferencia.getDatamovimento();
	}

	public boolean isAbaBilheteManual() {
		// A manual or aberto-manual sale counts here when it is sold and has either no reason or
		// the transfer reason.
		return isBilhetesManualVendido() || isBilhetesAbertoManualVendido(); 
	}
	
	public boolean isAbaBilheteVendido() {
		// Manual and aberto-manual sales never count on this tab, because isAbaBilheteManual
		// covers those types.
		if (isVendaManual(getTipoVenta()) 
				|| isVendaBilheteAbertoManual(getTipoVenta())) {
			return false;
		}
		if (isStatusCancelado()) {
			return false;
		}
		// A GAP sale stays off this tab until status E. For example, a GAP sale with status V
		// returns false here and, with a blank folio, counts in isAbaGapVendido instead.
		if (isVendaGap(getTipoVenta()) && !isStatusEntregue()) {
			return false;
		}
		
		// A TPV_CAMBIO_VIAJE sale that passed the checks above counts as sold even when its status
		// is not V, T or E.
		return isStatusVendido() || isStatusTroca() || isStatusEntregue() || isVendaBilheteTransferencia(getTipoVenta());
	}

	public boolean isQuitacaoOCD() {
		// Same test as isMotivocancelacionQuitacaoOcd, with its own inline null guard.
		if (getMotivoCancelacionId() != null 
				&& getMotivoCancelacionId().intValue() == Constantes.MVO_CANCEL_QUITACAO_OCD.intValue()) {
			return true;
		}
		return false;
	}
	
	public boolean isAbaBilheteCancelado() {
		// A cancelled manual sale is decided by its reason alone, while a cancelled aberto-manual
		// sale falls through to the next check and is excluded.
		if (isVendaManual(getTipoVenta()) && isStatusCancelado()) {
			return isMotivocancelacionCancelado();
		}
		
		if (isVendaManual(getTipoVenta()) 
				|| isVendaBilheteAbertoManual(getTipoVenta())) {
			return false;
		}
		
		if (!isStatusCancelado()) {
			return false;
		}
		
		// A cancelled GAP sale with a blank folio belongs to isAbaGapCancelado instead, and only a
		// filled folio keeps it on this tab.
		if (isVendaGap(getTipoVenta()) && isNotNumFolioPreImpressoGerado()) {
			return false;
		}
		
		return isMotivocancelacionCancelado();
	}
	
	public boolean isAbaBilheteDevolvido() {
		if (isVendaManual(getTipoVenta()) 
				|| isVendaBilheteAbertoManual(getTipoVenta())) {
			// For manual and aberto-manual sales the status is never checked, so a returned,
			// OCD-generation or trocado reason is enough.
			if (isMotivocancelacionDevolvido() || isMotivocancelacionGeracaoOcd() || isMotivocancelacionTrocado()) {
				return true;
			}
			return false;
		}
		
		if (!isStatusCancelado()) {
			return false;
		}
		
		if (isVendaGap(getTipoVenta()) && isNotNumFolioPreImpressoGerado()) {
			return false;
		}
		
		// Unlike isAbaGapDevolvido, this tab also accepts the transfer reason.
		return (isMotivocancelacionDevolvido() 
				||	isMotivocancelacionGeracaoOcd() 
				||  isMotivocancelacionTrocado()
				|| 	isMotivocancelacionTransferido());
	}
	
	public boolean isAbaGapVendido() {
		// Counts a GAP or TPV_CAMBIO_VIAJE sale only with status V or T and a blank folio; for
		// example, a GAP sale with status V and no folio is true here.
		if (isStatusCancelado()) {
			return false;
		}
		if (!isVendaGap(getTipoVenta()) && !isVendaBilheteTransferencia(getTipoVenta())) {
			return false;
		}
		return (isStatusVendido() || isStatusTroca()) && isNotNumFolioPreImpressoGerado();
	}

	public boolean isAbaGapCancelado() {
		if (!isStatusCancelado()) {
			return false;
		}
		if (!isVendaGap(getTipoVenta())) {
			return false;
		}
		// Only the plain cancel reason counts, and only while the folio is blank.
		return isMotivocancelacionCancelado() && isNotNumFolioPreImpressoGerado();
	}

	public boolean isAbaGapDevolvido() {
		if (!isStatusCancelado()) {
			return false;
		}
		if (!isVendaGap(getTipoVenta())) {
			return false;
		}
		// Returned, OCD-generation and trocado reasons count here, while the transfer reason does
		// not.
		return (isMotivocancelacionDevolvido() 
				|| isMotivocancelacionGeracaoOcd() 
				|| isMotivocancelacionTrocado()) && isNotNumFolioPreImpressoGerado();
	}
	
	/**
	 * @return the valorPagarOcd
	 */
	public BigDecimal getValorPagarOcd() {
		return valorPagarOcd;
	}

	/**
	 * @param valorPagarOcd the valorPagarOcd to set
	 */
	public void setValorPagarOcd(BigDecimal valorPagarOcd) {
		this.valorPagarOcd = valorPagarOcd;
	}

	/**
	 * @return the valorTarjetaOcd
	 */
	public BigDecimal getValorTarjetaOcd() {
		return valorTarjetaOcd;
	}

	/**
	 * @param valorTarjetaOcd the valorTarjetaOcd to set
	 */
	public void setValorTarjetaOcd(BigDecimal valorTarjetaOcd) {
		this.valorTarjetaOcd = valorTarjetaOcd;
	}

	/**
	 * @return the indCancelacion
	 */
	public Boolean getIndCancelacion() {
		return indCancelacion;
	}

	/**
	 * @param indCancelacion the indCancelacion to set
	 */
	public void setIndCancelacion(Boolean indCancelacion) {
		this.indCancelacion = indCancelacion;
	}

	/**
	 * @return the tipoventaAnteriorId
	 */
	public Integer getTipoventaAnteriorId() {
		return tipoventaAnteriorId;
	}

	/**
	 * @param tipoventaAnteriorId the tipoventaAnteriorId to set
	 */
	public void setTipoventaAnteriorId(Integer tipoventaAnteriorId) {
		this.tipoventaAnteriorId = tipoventaAnteriorId;
	}

	private boolean isNotNumFolioPreImpressoGerado() {
		// StringUtils.isBlank treats null, empty and whitespace-only folios alike, so any of these
		// keeps a GAP sale on the GAP tabs.
		return StringUtils.isBlank(getNumFolioPreImpreso());
	}
	
	public Boolean getIndreimpresion() {
		// Maps null to false, so callers such as isTotalizarFormapago and isNotSomarBilhete can
		// negate or test the result without unboxing null.
		return indreimpresion != null ? indreimpresion : false;
	}

	public void setIndreimpresion(Boolean indreimpresion) {
		this.indreimpresion = indreimpresion;
	}

	@Override
	public String toString() {
		// Includes getTotal, so printing an instance needs a non-null formapagos list with
		// non-null amounts.
		return "BoletoComissao [boletoId=" + boletoId + ", tipoVenta=" + tipoVenta + ", indstatusboleto=" + indstatusboleto + ", motivoCancelacionId=" + motivoCancelacionId
				+ ", descmotivocancelacion=" + descmotivocancelacion + ", tipoVentaOriginal1=" + tipoVentaOriginal1
				+ ", tipoVentaOriginal2=" + tipoVentaOriginal2 + ", indCancelacion=" + indCancelacion
				+ ", indreimpresion=" + indreimpresion + ", nombpasajero=" + nombpasajero + ", total=" + getTotal() + "]";
	}

	public boolean isNotSomarBilhete() {
		// True only for reprinted tickets, and a null indreimpresion counts as not reprinted.
		if (getIndreimpresion()) {
			return true;
		}
		
		return false;
	}

	/**
	 * @return the cajaId
	 */
	public Long getCajaId() {
		return cajaId;
	}

	/**
	 * @param cajaId the cajaId to set
	 */
	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	/**
	 * @return the transacaoOriginalId
	 */
	public Long getTransacaoOriginalId() {
		return transacaoOriginalId;
	}

	/**
	 * @param transacaoOriginalId the transacaoOriginalId to set
	 */
	public void setTransacaoOriginalId(Long transacaoOriginalId) {
		this.transacaoOriginalId = transacaoOriginalId;
	}

	public Conferencia getConferencia() {
		return conferencia;
	}

	public void setConferencia(Conferencia conferencia) {
		this.conferencia = conferencia;
	}

	/**
	 * @return the feccorte
	 */
	public Date getFeccorte() {
		return feccorte;
	}

	/**
	 * @param feccorte the feccorte to set
	 */
	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}

	/**
	 * @return the valorbase
	 */
	public BigDecimal getValorbase() {
		return valorbase;
	}

	/**
	 * @param valorbase the valorbase to set
	 */
	public void setValorbase(BigDecimal valorbase) {
		this.valorbase = valorbase;
	}

	/**
	 * @return the transacaoId
	 */
	public Long getTransacaoId() {
		return transacaoId;
	}

	/**
	 * @param transacaoId the transacaoId to set
	 */
	public void setTransacaoId(Long transacaoId) {
		this.transacaoId = transacaoId;
	}
	
	/**
	 * @return the conferidoEntrega
	 */
	public Boolean getConferidoEntrega() {
		return conferidoEntrega;
	}

	/**
	 * @param conferidoEntrega the conferidoEntrega to set
	 */
	public void setConferidoEntrega(Boolean conferidoEntrega) {
		this.conferidoEntrega = conferidoEntrega;
	}
	
	public boolean isDiferencaTrocaGeracaoOcd() {
		// Reads the single formapagoId field rather than the formapagos list, and needs both the
		// OCD-generation reason and the FORMA_PAGO_GERACAO_OCD payment form.
		return isMotivocancelacionGeracaoOcd() && getFormapagoId() != null && getFormapagoId().intValue() == Constantes.FORMA_PAGO_GERACAO_OCD.intValue();
	}

	/**
	 * @return the ptovtaventaId
	 */
	public Integer getPtovtaventaId() {
		return ptovtaventaId;
	}

	/**
	 * @param ptovtaventaId the ptovtaventaId to set
	 */
	public void setPtovtaventaId(Integer ptovtaventaId) {
		this.ptovtaventaId = ptovtaventaId;
	}

	/**
	 * @return the usuarioId
	 */
	public Integer getUsuarioId() {
		return usuarioId;
	}

	/**
	 * @param usuarioId the usuarioId to set
	 */
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * @return the turnoId
	 */
	public Integer getTurnoId() {
		return turnoId;
	}

	/**
	 * @param turnoId the turnoId to set
	 */
	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}    
}
