/*
 * Holds the figures for one line of a route report, such as route identifiers, revenues, passenger
 * and trip counts, kilometres and seat totals, so that report code can fill and read them through
 * plain getters and setters. No field is computed from another inside the class. Every total,
 * ratio or per-kilometre figure arrives already worked out from whoever calls the setter. Beans
 * can be sorted by PREFIXO through compareTo. Each bean also carries its own list of beans of the
 * same type, so one instance can group others beneath it.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Natural order is by PREFIXO as plain String order, character by character, so sorting puts "A10"
 * before "A9" because '1' sorts before '9'.
 */
public class RelatorioLinhaMercadoAGERBean implements Comparable<RelatorioLinhaMercadoAGERBean>
{
	
	/**
	 * As a primitive int this defaults to 0, while every object field below starts as null. A bean
	 * whose setter was never called reads back 0, the same as one explicitly set to 0.
	 */
	private int INDSENTIDOIDA;
	
	/**
	 * Neither route identifier is checked against or derived from the other. Each getter returns
	 * exactly what its own setter stored, or null if that setter was never called.
	 */
	private BigDecimal RUTA_ID;	
	private BigDecimal RUTA_ID_VOLTA;	
	private String NUMRUTA;
	private String PREFIXO;	
	private String DESCRUTA;
	private String INTERESTADUAL;
	private String GRUPO_LINHA;
	private BigDecimal EXTENSAO_KM;
	/**
	 * The revenue parts are stored one by one and never summed here. RECEITA_TOTAL will not follow
	 * changes to them unless the caller sets it again.
	 */
	private BigDecimal RECEITA_SEGURO;		
	private BigDecimal RECEITA_BAGAGEM;		
	private BigDecimal RECEITA_SEGURO_OUTROS;
	private BigDecimal RECEITA_TARIFA;		
	private BigDecimal RECEITA_TARIFA_SEGURO;
	private BigDecimal RECEITA_PEDAGIO;		
	private BigDecimal RECEITA_EMBARQUE;			
	/**
	 * Counts are BigDecimal rather than int, so callers doing arithmetic on them use BigDecimal
	 * methods. Any field left unset comes back as null rather than zero.
	 */
	private BigDecimal PASSAGEIROS;			
	private BigDecimal VIAGENS_EXTRA;				
	private BigDecimal VIAGENS;				
	private String CVE_CLASE_SERVICIO;  // CLASSE DE SERVICO
	
	// Demonstrativo dos servi√ßos - parte principal
	private BigDecimal RECEITA_TOTAL;
	private BigDecimal VIAGENS_TOTAL; // Quant. de viagens realizadas
	private BigDecimal KM_RODADO;
	private BigDecimal PASSAGEIROS_EQUIVALENTE; // PASSAGEIROS_EQUIVALENTE DA EMPRESA
	private BigDecimal PASSAGEIROS_MPA;
	private BigDecimal PASSAGEIROS_MPE;	
	/**
	 * No division happens in this class. Both ratios, with their rounding and how a zero KM_RODADO
	 * or VIAGENS_TOTAL is treated, are fixed by whoever sets them.
	 */
	private BigDecimal RECEITA_KM;
	private BigDecimal RECEITA_VIAGEM;
	private BigDecimal PAX_KM; // passageiros x km
	private BigDecimal PAX_OFERTADO; // KM rodado x Assentos Ofertados
	
	private String DESC_CLASE_SERVICIO;
	
	private BigDecimal ASSENTOS;
	
	/**
	 * Declared as Integer rather than int, so null can mark "not set" here, unlike INDSENTIDOIDA.
	 */
	private Integer ROLOPERATIVO_ID;

	/**
	 * The setter keeps the caller's Date reference and the getter hands the same object back.
	 * Changing that Date afterwards changes what this bean reports.
	 */
	private Date FECCORRIDA; 
	private BigDecimal TARIFA;
	private BigDecimal EQ;
	private BigDecimal IAP;
	private BigDecimal ICMS;
	private BigDecimal TARIFA_MAIOR;
	private BigDecimal CARTEIRA_DIGITAL;
	
	// para o mapa de marcacao
	private String NOMEEMPRESA;
	private String CNPJ;
	/**
	 * Kept as text, so any date format or month ordering comes from the code that fills it.
	 */
	private String MES;
	private String DESCCATEGORIA;
	
	/**
	 * The authorized and realized figures in this block are stored as separate pairs. No
	 * comparison or difference between the two is computed here.
	 */
	private BigDecimal FATURAMENTO_POTENCIAL;
	private BigDecimal FATURAMENTO_POTENCIAL_REALIZADO;
	private BigDecimal PASSAGEIROS_DESCONTO;
	private BigDecimal PASSAGEIROS_GRATUIDADE;
	private BigDecimal VIAGENS_TOTAL_REALIZADAS;
	private BigDecimal PROD_QUILOMETRICA_AUTORIZADA;
	private BigDecimal PROD_QUILOMETRICA_REALIZADA;
	private BigDecimal ASSENTO_AUTORIZADO;
	private BigDecimal ASSENTO_OFERTADO;
	private BigDecimal IAP_AUTORIZADO;
	private BigDecimal IAP_REALIZADO;
	
	private BigDecimal PASSAGEIROS_EQUIVALENTE_AUTORIZADO;
	private BigDecimal PASSAGEIROS_EQUIVALENTE_REALIZADO;
	
	/**
	 * Starts as an empty ArrayList, so the getter returns a non-null list until the setter
	 * replaces it.
	 */
	private List<RelatorioLinhaMercadoAGERBean> lsRelatorioLinhaMercadoAGERBean = new ArrayList<RelatorioLinhaMercadoAGERBean>();

	
	public BigDecimal getRUTA_ID_VOLTA()
	{
		return RUTA_ID_VOLTA;
	}

	public void setRUTA_ID_VOLTA(BigDecimal rUTA_ID_VOLTA)
	{
		RUTA_ID_VOLTA = rUTA_ID_VOLTA;
	}

	public BigDecimal getRUTA_ID()
	{
		return RUTA_ID;
	}

	public void setRUTA_ID(BigDecimal rUTA_ID)
	{
		RUTA_ID = rUTA_ID;
	}

	public String getNUMRUTA()
	{
		return NUMRUTA;
	}

	public void setNUMRUTA(String nUMRUTA)
	{
		NUMRUTA = nUMRUTA;
	}

	public String getPREFIXO()
	{
		return PREFIXO;
	}

	public void setPREFIXO(String pREFIXO)
	{
		PREFIXO = pREFIXO;
	}

	public String getDESCRUTA()
	{
		return DESCRUTA;
	}

	public void setDESCRUTA(String dESCRUTA)
	{
		DESCRUTA = dESCRUTA;
	}

	public String getINTERESTADUAL()
	{
		return INTERESTADUAL;
	}

	public void setINTERESTADUAL(String iNTERESTADUAL)
	{
		INTERESTADUAL = iNTERESTADUAL;
	}

	public String getGRUPO_LINHA()
	{
		return GRUPO_LINHA;
	}

	public void setGRUPO_LINHA(String gRUPO_LINHA)
	{
		GRUPO_LINHA = gRUPO_LINHA;
	}

	public BigDecimal getEXTENSAO_KM()
	{
		return EXTENSAO_KM;
	}

	public void setEXTENSAO_KM(BigDecimal eXTENSAO_KM)
	{
		EXTENSAO_KM = eXTENSAO_KM;
	}

	public BigDecimal getRECEITA_SEGURO()
	{
		return RECEITA_SEGURO;
	}

	public void setRECEITA_SEGURO(BigDecimal rECEITA_SEGURO)
	{
		RECEITA_SEGURO = rECEITA_SEGURO;
	}

	public BigDecimal getRECEITA_BAGAGEM()
	{
		return RECEITA_BAGAGEM;
	}

	public void setRECEITA_BAGAGEM(BigDecimal rECEITA_BAGAGEM)
	{
		RECEITA_BAGAGEM = rECEITA_BAGAGEM;
	}

	public BigDecimal getRECEITA_SEGURO_OUTROS()
	{
		return RECEITA_SEGURO_OUTROS;
	}

	public void setRECEITA_SEGURO_OUTROS(BigDecimal rECEITA_SEGURO_OUTROS)
	{
		RECEITA_SEGURO_OUTROS = rECEITA_SEGURO_OUTROS;
	}

	public BigDecimal getRECEITA_TARIFA()
	{
		return RECEITA_TARIFA;
	}

	public void setRECEITA_TARIFA(BigDecimal rECEITA_TARIFA)
	{
		RECEITA_TARIFA = rECEITA_TARIFA;
	}

	public BigDecimal getRECEITA_PEDAGIO()
	{
		return RECEITA_PEDAGIO;
	}

	public void setRECEITA_PEDAGIO(BigDecimal rECEITA_PEDAGIO)
	{
		RECEITA_PEDAGIO = rECEITA_PEDAGIO;
	}

	public BigDecimal getRECEITA_EMBARQUE()
	{
		return RECEITA_EMBARQUE;
	}

	public void setRECEITA_EMBARQUE(BigDecimal rECEITA_EMBARQUE)
	{
		RECEITA_EMBARQUE = rECEITA_EMBARQUE;
	}

	public BigDecimal getPASSAGEIROS()
	{
		return PASSAGEIROS;
	}

	public void setPASSAGEIROS(BigDecimal pASSAGEIROS)
	{
		PASSAGEIROS = pASSAGEIROS;
	}

	public BigDecimal getVIAGENS_EXTRA()
	{
		return VIAGENS_EXTRA;
	}

	public void setVIAGENS_EXTRA(BigDecimal vIAGENS_EXTRA)
	{
		VIAGENS_EXTRA = vIAGENS_EXTRA;
	}

	public BigDecimal getVIAGENS()
	{
		return VIAGENS;
	}

	public void setVIAGENS(BigDecimal vIAGENS)
	{
		VIAGENS = vIAGENS;
	}

	public String getCVE_CLASE_SERVICIO()
	{
		return CVE_CLASE_SERVICIO;
	}

	public void setCVE_CLASE_SERVICIO(String cVE_CLASE_SERVICIO)
	{
		CVE_CLASE_SERVICIO = cVE_CLASE_SERVICIO;
	}

	public BigDecimal getRECEITA_TOTAL()
	{
		return RECEITA_TOTAL;
	}

	public void setRECEITA_TOTAL(BigDecimal rECEITA_TOTAL)
	{
		RECEITA_TOTAL = rECEITA_TOTAL;
	}

	public BigDecimal getVIAGENS_TOTAL()
	{
		return VIAGENS_TOTAL;
	}

	public void setVIAGENS_TOTAL(BigDecimal vIAGENS_TOTAL)
	{
		VIAGENS_TOTAL = vIAGENS_TOTAL;
	}

	public BigDecimal getKM_RODADO()
	{
		return KM_RODADO;
	}

	public void setKM_RODADO(BigDecimal kM_RODADO)
	{
		KM_RODADO = kM_RODADO;
	}

	public BigDecimal getPASSAGEIROS_EQUIVALENTE()
	{
		return PASSAGEIROS_EQUIVALENTE;
	}

	public void setPASSAGEIROS_EQUIVALENTE(BigDecimal pASSAGEIROS_EQUIVALENTE)
	{
		PASSAGEIROS_EQUIVALENTE = pASSAGEIROS_EQUIVALENTE;
	}

	public BigDecimal getPASSAGEIROS_MPA()
	{
		return PASSAGEIROS_MPA;
	}

	public void setPASSAGEIROS_MPA(BigDecimal pASSAGEIROS_MPA)
	{
		PASSAGEIROS_MPA = pASSAGEIROS_MPA;
	}

	public BigDecimal getPASSAGEIROS_MPE()
	{
		return PASSAGEIROS_MPE;
	}

	public void setPASSAGEIROS_MPE(BigDecimal pASSAGEIROS_MPE)
	{
		PASSAGEIROS_MPE = pASSAGEIROS_MPE;
	}

	public BigDecimal getRECEITA_KM()
	{
		return RECEITA_KM;
	}

	public void setRECEITA_KM(BigDecimal rECEITA_KM)
	{
		RECEITA_KM = rECEITA_KM;
	}

	public BigDecimal getRECEITA_VIAGEM()
	{
		return RECEITA_VIAGEM;
	}

	public void setRECEITA_VIAGEM(BigDecimal rECEITA_VIAGEM)
	{
		RECEITA_VIAGEM = rECEITA_VIAGEM;
	}

	public BigDecimal getPAX_KM()
	{
		return PAX_KM;
	}

	public void setPAX_KM(BigDecimal pAX_KM)
	{
		PAX_KM = pAX_KM;
	}

	public BigDecimal getPAX_OFERTADO()
	{
		return PAX_OFERTADO;
	}

	public void setPAX_OFERTADO(BigDecimal pAX_OFERTADO)
	{
		PAX_OFERTADO = pAX_OFERTADO;
	}

	
	public int getINDSENTIDOIDA()
	{
		return INDSENTIDOIDA;
	}

	public void setINDSENTIDOIDA(int iNDSENTIDOIDA)
	{
		INDSENTIDOIDA = iNDSENTIDOIDA;
	}

	public String getDESC_CLASE_SERVICIO()
	{
		return DESC_CLASE_SERVICIO;
	}

	public void setDESC_CLASE_SERVICIO(String dESC_CLASE_SERVICIO)
	{
		DESC_CLASE_SERVICIO = dESC_CLASE_SERVICIO;
	}

	public BigDecimal getRECEITA_TARIFA_SEGURO()
	{
		return RECEITA_TARIFA_SEGURO;
	}

	public void setRECEITA_TARIFA_SEGURO(BigDecimal rECEITA_TARIFA_SEGURO)
	{
		RECEITA_TARIFA_SEGURO = rECEITA_TARIFA_SEGURO;
	}

	public BigDecimal getASSENTOS()
	{
		return ASSENTOS;
	}

	public void setASSENTOS(BigDecimal aSSENTOS)
	{
		ASSENTOS = aSSENTOS;
	}

	/**
	 * Joins the route id and description with no separator, for example 15 and "X" give "15X". An
	 * unset field shows as the text "null" because string concatenation converts null that way.
	 */
	@Override
	public String toString()
	{
		return getRUTA_ID() + getDESCRUTA();
	}

	@Override
	public int compareTo(RelatorioLinhaMercadoAGERBean o)
	{
		// The check on "this" is always true inside an instance method, so the branch really
		// depends on o alone.
		if(this != null && o != null)
		{
			// Delegates to String.compareTo on both prefixes. The result is negative, zero or
			// positive by the first differing character, or by length when one prefix starts the
			// other.
			return this.getPREFIXO().compareTo(o.getPREFIXO());
		}
		else
		{
			// A null argument sorts this bean first.
			return -1;
		}
		
	}

	public Integer getROLOPERATIVO_ID()
	{
		return ROLOPERATIVO_ID;
	}

	public void setROLOPERATIVO_ID(Integer rOLOPERATIVO_ID)
	{
		ROLOPERATIVO_ID = rOLOPERATIVO_ID;
	}

	public Date getFECCORRIDA()
	{
		return FECCORRIDA;
	}

	public void setFECCORRIDA(Date fECCORRIDA)
	{
		FECCORRIDA = fECCORRIDA;
	}

	public BigDecimal getTARIFA()
	{
		return TARIFA;
	}

	public void setTARIFA(BigDecimal tARIFA)
	{
		TARIFA = tARIFA;
	}

	public BigDecimal getEQ()
	{
		return EQ;
	}

	public void setEQ(BigDecimal eQ)
	{
		EQ = eQ;
	}

	public BigDecimal getIAP()
	{
		return IAP;
	}

	public void setIAP(BigDecimal iAP)
	{
		IAP = iAP;
	}

	public BigDecimal getICMS()
	{
		return ICMS;
	}

	public void setICMS(BigDecimal iCMS)
	{
		ICMS = iCMS;
	}

	public BigDecimal getTARIFA_MAIOR()
	{
		return TARIFA_MAIOR;
	}

	public void setTARIFA_MAIOR(BigDecimal tARIFA_MAIOR)
	{
		TARIFA_MAIOR = tARIFA_MAIOR;
	}

	public BigDecimal getCARTEIRA_DIGITAL()
	{
		return CARTEIRA_DIGITAL;
	}

	public void setCARTEIRA_DIGITAL(BigDecimal cARTEIRA_DIGITAL)
	{
		CARTEIRA_DIGITAL = cARTEIRA_DIGITAL;
	}

	public String getNOMEEMPRESA()
	{
		return NOMEEMPRESA;
	}

	public void setNOMEEMPRESA(String nOMEEMPRESA)
	{
		NOMEEMPRESA = nOMEEMPRESA;
	}

	public String getCNPJ()
	{
		return CNPJ;
	}

	public void setCNPJ(String cNPJ)
	{
		CNPJ = cNPJ;
	}

	public String getMES()
	{
		return MES;
	}

	public void setMES(String mES)
	{
		MES = mES;
	}

	public String getDESCCATEGORIA()
	{
		return DESCCATEGORIA;
	}

	public void setDESCCATEGORIA(String dESCCATEGORIA)
	{
		DESCCATEGORIA = dESCCATEGORIA;
	}

	public BigDecimal getFATURAMENTO_POTENCIAL()
	{
		return FATURAMENTO_POTENCIAL;
	}

	public void setFATURAMENTO_POTENCIAL(BigDecimal fATURAMENTO_POTENCIAL)
	{
		FATURAMENTO_POTENCIAL = fATURAMENTO_POTENCIAL;
	}

	public BigDecimal getPASSAGEIROS_DESCONTO()
	{
		return PASSAGEIROS_DESCONTO;
	}

	public void setPASSAGEIROS_DESCONTO(BigDecimal pASSAGEIROS_DESCONTO)
	{
		PASSAGEIROS_DESCONTO = pASSAGEIROS_DESCONTO;
	}

	public BigDecimal getPASSAGEIROS_GRATUIDADE()
	{
		return PASSAGEIROS_GRATUIDADE;
	}

	public void setPASSAGEIROS_GRATUIDADE(BigDecimal pASSAGEIROS_GRATUIDADE)
	{
		PASSAGEIROS_GRATUIDADE = pASSAGEIROS_GRATUIDADE;
	}

	public BigDecimal getVIAGENS_TOTAL_REALIZADAS()
	{
		return VIAGENS_TOTAL_REALIZADAS;
	}

	public void setVIAGENS_TOTAL_REALIZADAS(BigDecimal vIAGENS_TOTAL_REALIZADAS)
	{
		VIAGENS_TOTAL_REALIZADAS = vIAGENS_TOTAL_REALIZADAS;
	}

	public BigDecimal getPROD_QUILOMETRICA_AUTORIZADA()
	{
		return PROD_QUILOMETRICA_AUTORIZADA;
	}

	public void setPROD_QUILOMETRICA_AUTORIZADA(BigDecimal pROD_QUILOMETRICA_AUTORIZADA)
	{
		PROD_QUILOMETRICA_AUTORIZADA = pROD_QUILOMETRICA_AUTORIZADA;
	}

	public BigDecimal getASSENTO_AUTORIZADO()
	{
		return ASSENTO_AUTORIZADO;
	}

	public void setASSENTO_AUTORIZADO(BigDecimal aSSENTO_AUTORIZADO)
	{
		ASSENTO_AUTORIZADO = aSSENTO_AUTORIZADO;
	}

	public BigDecimal getASSENTO_OFERTADO()
	{
		return ASSENTO_OFERTADO;
	}

	public void setASSENTO_OFERTADO(BigDecimal aSSENTO_OFERTADO)
	{
		ASSENTO_OFERTADO = aSSENTO_OFERTADO;
	}

	public BigDecimal getFATURAMENTO_POTENCIAL_REALIZADO()
	{
		return FATURAMENTO_POTENCIAL_REALIZADO;
	}

	public void setFATURAMENTO_POTENCIAL_REALIZADO(BigDecimal fATURAMENTO_POTENCIAL_REALIZADO)
	{
		FATURAMENTO_POTENCIAL_REALIZADO = fATURAMENTO_POTENCIAL_REALIZADO;
	}

	public BigDecimal getIAP_AUTORIZADO()
	{
		return IAP_AUTORIZADO;
	}

	public void setIAP_AUTORIZADO(BigDecimal iAP_AUTORIZADO)
	{
		IAP_AUTORIZADO = iAP_AUTORIZADO;
	}

	public BigDecimal getIAP_REALIZADO()
	{
		return IAP_REALIZADO;
	}

	public void setIAP_REALIZADO(BigDecimal iAP_REALIZADO)
	{
		IAP_REALIZADO = iAP_REALIZADO;
	}

	public BigDecimal getPASSAGEIROS_EQUIVALENTE_AUTORIZADO()
	{
		return PASSAGEIROS_EQUIVALENTE_AUTORIZADO;
	}

	public void setPASSAGEIROS_EQUIVALENTE_AUTORIZADO(BigDecimal pASSAGEIROS_EQUIVALENTE_AUTORIZADO)
	{
		PASSAGEIROS_EQUIVALENTE_AUTORIZADO = pASSAGEIROS_EQUIVALENTE_AUTORIZADO;
	}

	public BigDecimal getPASSAGEIROS_EQUIVALENTE_REALIZADO()
	{
		return PASSAGEIROS_EQUIVALENTE_REALIZADO;
	}

	public void setPASSAGEIROS_EQUIVALENTE_REALIZADO(BigDecimal pASSAGEIROS_EQUIVALENTE_REALIZADO)
	{
		PASSAGEIROS_EQUIVALENTE_REALIZADO = pASSAGEIROS_EQUIVALENTE_REALIZADO;
	}

	public BigDecimal getPROD_QUILOMETRICA_REALIZADA()
	{
		return PROD_QUILOMETRICA_REALIZADA;
	}

	public void setPROD_QUILOMETRICA_REALIZADA(BigDecimal pROD_QUILOMETRICA_REALIZADA)
	{
		PROD_QUILOMETRICA_REALIZADA = pROD_QUILOMETRICA_REALIZADA;
	}

	/**
	 * Returns the bean's own list, not a copy. Adding to or removing from the returned list
	 * changes this bean's contents directly.
	 */
	public List<RelatorioLinhaMercadoAGERBean> getLsRelatorioLinhaMercadoAGERBean()
	{
		return lsRelatorioLinhaMercadoAGERBean;
	}

	/**
	 * Stores the given reference as is, so later changes the caller makes to that list show
	 * through the getter. Passing null makes the getter return null instead of the initial empty
	 * list.
	 */
	public void setLsRelatorioLinhaMercadoAGERBean(List<RelatorioLinhaMercadoAGERBean> lsRelatorioLinhaMercadoAGERBean)
	{
		this.lsRelatorioLinhaMercadoAGERBean = lsRelatorioLinhaMercadoAGERBean;
	}

}
