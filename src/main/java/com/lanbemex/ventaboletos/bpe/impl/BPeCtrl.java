package com.lanbemex.ventaboletos.bpe.impl;

import com.lanbemex.ventaboletos.enums.EnumTipoVenda;
import com.lanbemex.utileriascomunes.enums.EnumTipoVendaBpeControleDisponibilidade;
import com.lanbemex.utileriascomunes.enums.TipoImpressora;
import com.lanbemex.ventaboletos.dao.AliasServicoDAO;
import com.lanbemex.ventaboletos.dao.BpeDAO;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.EmpresaImpostoDAO;
import com.lanbemex.ventaboletos.dao.EstacionDAO;
import com.lanbemex.ventaboletos.dao.MarcaDAO;
import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.BPeControleDisponibilidade;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.NumeroBPeNaoDisponivelException;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BPeCtrl {

	private static final Logger log = LoggerFactory.getLogger(BPeCtrl.class);

	private static BPeCtrl instance = null;

	/**
	 * Holds one map per thread from BPe number to its series, filled by getNumeroBPe and read by
	 * getSerieBPe. A number reserved on one thread cannot be looked up from another thread.
	 */
	public static ThreadLocal<HashMap<String, String>> hashSerieBPe = new ThreadLocal<HashMap<String,String>>();
	
	/**
	 * Metodo utilizado para pegar a instancia de BPeCtrl
	 * 
	 */
	public static synchronized BPeCtrl getInstancia() {
		if (instance == null) {
			instance = new BPeCtrl();
		}
		// Each thread gets its map here the first time it calls getInstancia. Code that calls
		// getSerieBPe or getNumeroBPe on a thread must have obtained the instance on that same
		// thread first, or get() returns null.
		if(hashSerieBPe.get() == null){
			hashSerieBPe.set(new HashMap<String, String>(0));
		}
		return instance;
	}

	/**
	 * Construtor privado para o padrao singleton.
	 */
	private BPeCtrl() {
	}

	/**
	 * Verifica se a empresa emite BPe.
	 * 
	 * @param empresaimposto
	 * @return
	 */
	public Boolean empresaBPe(EmpresaImposto empresaimposto) {
		return empresaimposto != null && empresaimposto.getIsBPe() != null ? empresaimposto.getIsBPe() : Boolean.FALSE;
	}
	
	/**
	 * Verifica se a UF emite BPe.
	 * 
	 * @param empresaimpostoNormal
	 * @param estacaoId
	 * @return
	 */
	public Boolean ufBPe(EmpresaImposto empresaimpostoNormal, Integer estacaoId) {
		// Even when the tax configuration marks the state as BPe, a station whose printer is not
		// BPe and whose voucher flag is false forces false. A station with no printer record or a
		// null voucher flag falls through to the tax flag.
		if(empresaimpostoNormal != null){
			EstacionImpresora estacionImpresora = 
					((EstacionDAO) AppContext.getApplicationContext().getBean("estacionDAO")).findByEstacionEmpresa(estacaoId, empresaimpostoNormal.getEmpresa().getEmpresaId());
			if(estacionImpresora != null && estacionImpresora.getEstacion() !=null &&
					estacionImpresora.getEstacion().getIndVoucher() != null &&
					!(TipoImpressora.BPe.getCodigo()).equals(estacionImpresora.getTipoImpressora()) &&
					!estacionImpresora.getEstacion().getIndVoucher()){
				log.info(new StringBuilder("Estacao ").append(estacaoId).append(" - ").
						append(estacionImpresora.getEstacion().getDescestacion()).append(" NAO BPe e NAO GERA VOUCHER.").toString());
				return false;
			}
		}
		// A null configuration or a null indBPe counts as false.
		return empresaimpostoNormal != null && empresaimpostoNormal.getIsBPe() != null ? empresaimpostoNormal.getIsBPe() : Boolean.FALSE;
	}
	
	/**
	 * 
	 * Metodo utilizado para verificar se a estacao passada e estacao de BPE, ou seja utiliza impressora fiscal.
	 * @param estacaoId
	 * @param empresaId
	 * @return
	 */
	public boolean estacaoBPe(Integer estacaoId, Integer empresaId){
		log.info(new StringBuilder("estacaoIdBPe=").append(estacaoId).toString());
		
		EstacionImpresora estacionImpresora = ((EstacionDAO) AppContext.getApplicationContext().getBean("estacionDAO")).findByEstacionEmpresa(estacaoId, empresaId);	
		
		// With no printer record for the station and company pair, the station is not a BPe
		// station.
		if(estacionImpresora == null){
			return Boolean.FALSE;
		}

		return (TipoImpressora.BPe.getCodigo()).equals(estacionImpresora.getTipoImpressora());
	}
	
	

	/**
	 * Verifica se a estacao ignora emissao de BPE mas gera Voucher. 
	 * @param estacaoId
	 * @param empresaId
	 * @return
	 */
	public boolean voucherBPe(Integer estacaoId, Integer empresaId) {
		
		log.info(new StringBuilder("estacaoIdBPe=").append(estacaoId).toString());
		EstacionImpresora estacionImpresora = ((EstacionDAO) AppContext.getApplicationContext().getBean("estacionDAO")).findByEstacionEmpresa(estacaoId, empresaId);	
		
		// A missing printer record, station or voucher flag yields false.
		if(estacionImpresora != null && estacionImpresora.getEstacion() != null && estacionImpresora.getEstacion().getIndVoucher() != null){
			return estacionImpresora.getEstacion().getIndVoucher();
		}
		
		
		return Boolean.FALSE;
	}
	
	/**
	 * Verifica se a estacao nao utiliza impressora BPe e nao gera voucher, ignorando a emissao. 
	 * @param empresaId
	 * @param estacaoId
	 * @return
	 */
	public boolean ignorarEstacaoNBpe(Integer empresaId, Integer estacaoId) {
		
		log.info(new StringBuilder("estacaoIdBPe=").append(estacaoId).toString());
		EstacionImpresora estacionImpresora = ((EstacionDAO) AppContext.getApplicationContext().getBean("estacionDAO")).findByEstacionEmpresa(estacaoId, empresaId);	
		
		// Returns true only when the printer is not of BPe type and the voucher flag is explicitly
		// false. A null voucher flag or a BPe printer yields false.
		if(estacionImpresora != null && estacionImpresora.getEstacion() != null && 
				estacionImpresora.getEstacion().getIndVoucher() != null &&
				!(TipoImpressora.BPe.getCodigo()).equals(estacionImpresora.getTipoImpressora())){
			 return !estacionImpresora.getEstacion().getIndVoucher();
		}
		
		
		return Boolean.FALSE;
	}
	
	/**
	 * Metodo utilizado para, a partir dos parametros da emissao do boleto, verificar:
	 * Se a empresa emite BPe na venda de bilhetes com impressao posterior;
	 * ou se o tipo da venda e call center, ou se o tipo da venda e internet.
	 * Utilizado para validar a emissao e impressao do BPe (preimpresso ou de autoatendimento).
	 * 
	 * @param empresa
	 * @param tipoventaId
	 * @param estacionId
	 * @param trocaImpressaoPosterior
	 * @param trocaCallCenter
	 * @return 
	 */
	public boolean isEmiteBpeVdaImpPosterior(Empresa empresa, 
	                                         Integer tipoventaId,
	                                         Integer estacionId,
	                                         Boolean trocaImpressaoPosterior, 
	                                         Boolean trocaCallCenter) {
		log.info("Validando se o BPe será emitido na Venda com Impressao Posterior");
		
		// The checks run in a fixed order and the first match wins: call center, then internet (J3
		// or not), then the station constant, then the company flag, then the sale type and the
		// station printer. Moving a block changes which configuration takes precedence.
		Boolean isVendaCallCenter = isVendaCallCenter(tipoventaId) || (trocaCallCenter != null && trocaCallCenter);
		Boolean isEmpresaEmiteDABpeVdaCallCenter = isEmpresaEmiteDABpeVdaCallCenter(empresa);
		if (isVendaCallCenter && isEmpresaEmiteDABpeVdaCallCenter){
			log.info(new StringBuilder("Empresa: ").
					append(empresa != null ? empresa.getNombempresa():"null").
					append(" configurada para emitir o BPe na venda Call Center").toString());
			return true;
		}
		
		Boolean isVendaInternet = isVendaInternet(tipoventaId);
		if(isVendaInternet){
			log.info("Venda identificada como venda de internet");
			// A J3 station only considers the J3 flag, and any other station only considers the
			// plain internet flag. An internet sale at a J3 station is not approved by the plain
			// internet flag.
			boolean isEstacionVendaInternetJ3 = isEstacionJ3(estacionId);
			
			boolean isEmpresaEmiteDABpeVdaInternet = isEmpresaEmiteDABpeVdaInternet(empresa);
			boolean isEmpresaEmiteDABpeVdaInternetJ3 = isEmpresaEmiteDABpeVdaIntJ3(empresa);
			
		
			if (isEstacionVendaInternetJ3 && isEmpresaEmiteDABpeVdaInternetJ3){
				log.info(new StringBuilder("Empresa: ").
						append(empresa != null ? empresa.getNombempresa():"null").
						append(" configurada para emitir o BPe na venda internet J3").toString());
				return true;
			}else if(!isEstacionVendaInternetJ3 && isEmpresaEmiteDABpeVdaInternet){
				log.info(new StringBuilder("Empresa: ").
						append(empresa != null ? empresa.getNombempresa():"null").
						append(" configurada para emitir o BPe na venda internet").toString());
				return true;
			}
		}
		
		// ESTACAO_ID_IMP_BPE must hold a numeric station id, because Integer.valueOf parses it.
		// When the constant is absent, this check is skipped.
		String valor = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("ESTACAO_ID_IMP_BPE");
		if(valor != null){
			Boolean isEstacaoEmiteBPe = Integer.valueOf(valor).equals(estacionId);
			if (isEstacaoEmiteBPe){
				log.info(new StringBuilder("Estação: ").
						append(valor).
						append(" configurada na constante para emitir o BPe na venda com Impressao Posterior").toString());
				return true;
			}
		}
		
		Boolean isEmpresaEmiteBpeVdaImpPosterior = isEmpresaEmiteBpeVdaImpPosterior(empresa);
		
		if (isEmpresaEmiteBpeVdaImpPosterior){
			log.info(new StringBuilder("Empresa: ").
					append(empresa != null ? empresa.getNombempresa():"null").
					append(" configurada para emitir o BPe na venda com Impressao Posterior").toString());
			return true;
		}
		
		// At this point the company flag is already known to be false. A deferred-print sale type
		// or a deferred-print exchange therefore ends as no emission.
		if((isVendaImpressaoPosterior(tipoventaId) || (trocaImpressaoPosterior != null && trocaImpressaoPosterior)) && !isEmpresaEmiteBpeVdaImpPosterior){
			log.info("Tipo da venda identificada como impressão posterior");
			log.info(new StringBuilder("Empresa: ").
					append(empresa != null ? empresa.getNombempresa():"null").
					append(" configurada para não emitir o BPe na venda com Impressao Posterior").toString());
			return false;
		}else{
			log.info("Tipo da venda não foi identificada como impressão posterior");
			
			// For other sale types, the decision rests on whether the station's printer type is
			// the BPe code.
			Boolean isEstacaoBPe = getInstancia().estacaoBPe(estacionId, empresa !=null ? empresa.getEmpresaId(): null);
			
			log.info(new StringBuilder("Estacao BPE: ").append(isEstacaoBPe).toString());
			
			if (isEmpresaEmiteBpeVdaImpPosterior ||
					isEstacaoBPe ) {
				log.info(new StringBuilder("Empresa: ").
						append(empresa != null ? empresa.getNombempresa():"null").
						append(" configurada para emitir o BPe na venda com Impressao Posterior").toString());
				return true;
			} else {
				log.info(new StringBuilder("Empresa: ").
						append(empresa != null ? empresa.getNombempresa():"null").
						append(" configurada para não emitir o BPe na venda com Impressao Posterior").toString());
				log.info("Estacao nao BPE");
				return false;
			}
		}
	}
	
	/**
	 * Metodo utilizado para validar se o tipo da venda e uma venda com impressao posterior.
	 * Utilizado para validar a emissao e impressao do BPe (preimpresso ou de autoatendimento).
	 * 
	 * @param tipoventaId
	 * @return 
	 */
	public boolean isVendaImpressaoPosterior(Integer tipoventaId) {
		if (tipoventaId == null) {
			return false;
		}
		// Remote ticket, phone center, internet and open prepaid ticket sales all count as
		// deferred printing.
		if (EnumTipoVenda.TPV_BOLETO_REMOTO.getId().equals(tipoventaId) || 
			EnumTipoVenda.TPV_CENTRAL_TELEFONICA.getId().equals(tipoventaId) ||
		    EnumTipoVenda.TPV_POR_INTERNET.getId().equals(tipoventaId) ||
		    EnumTipoVenda.TPV_BOLETO_ABERTO_PREPAGADO.getId().equals(tipoventaId)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Metodo auxiliar utilizado para validar se a empresa emite BPe na venda com impressao posterior
	 * 
	 * @param empresa
	 * @return
	 */
	public boolean isEmpresaEmiteBpeVdaImpPosterior(Empresa empresa) {
		if (empresa != null 
				&& empresa.getIndEmiteBpeVdaImpPosterior() != null 
				&& empresa.getIndEmiteBpeVdaImpPosterior()) {
			return true;
		}
		return false;
	}

	/**
	 * Metodo utilizado para validar se a combinacao de Origem, Destino, Rota e Servico e BPE
	 * de acordo com a configuracao de Emissao de Imposto.
	 * 
	 * @param empresaId
	 * @param origenId
	 * @param destinoId
	 * @param rutaId
	 * @param corridaId
	 * @return
	 */
	public boolean isBPe(Integer empresaId, Integer origenId, Integer destinoId, Integer rutaId, Integer corridaId){
		
		// When an alias exists for the origin, destination, route and service, its origin replaces
		// the real stop. The state of that stop selects the tax configuration.
		AliasServico alias = ((AliasServicoDAO) AppContext.getApplicationContext().getBean("aliasServicoDAO")).buscarAlias(origenId, destinoId,  rutaId,  corridaId);
		Parada origem = null;	
	    
	    if (alias != null) {
	    	origem = alias.getAliasOrigen();
	    }else{
	    	origem = ((ParadaDAO) AppContext.getApplicationContext().getBean("paradaDAO")).obtenerID(origenId);
	    }
	    
	    // origem must be non-null, which means the alias or the stop for origenId must exist;
	    // otherwise this dereference throws.
	    EmpresaImposto empresaimposto = 
                ((EmpresaImpostoDAO) AppContext.getApplicationContext().getBean("empresaImpostoDAO")).buscarEmpresaImposto(empresaId, origem.getCiudad().getEstado().getEstadoId());
	    
	    if(empresaimposto == null){
	    	return false;
	    }
	    
	    return (empresaimposto.getIsBPe() == null ? Boolean.FALSE : empresaimposto.getIsBPe());
	}
	
	/**
	 * Metodo utilizado para retornar informando se deve gerar folio prenumerado da SEFAZ.
	 * Utilizado na geracao do folio e impressao do BPe preimpresso(normal)
	 * 
	 * @param estacionId
	 * @param empresaCorridaId
	 * @param boletoId
	 * @return
	 */
	public boolean validarGeraFolioBPe(Integer estacionId, Integer empresaCorridaId, Long boletoId) {
		   
		boolean possuiBPe = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).existeBPe(boletoId);
		boolean estacionBPe = this.estacaoBPe(estacionId, empresaCorridaId);
		
		StringBuilder sb = new StringBuilder();
		sb.append(estacionBPe);
		sb.append("Gera folio BPe");
		sb.append(new StringBuilder("-Possui BPe: ").append(possuiBPe ? "Sim" : "Não").toString());
		sb.append(new StringBuilder("-Estacao BPe: ").append(estacionBPe ? "Sim" : "Não").toString());
		sb.append(new StringBuilder("-Gerar Folio preimpresso BPe: ").append(possuiBPe && estacionBPe ? "Sim" : "Não").toString());
		sb.append(new StringBuilder("-boletoId: ").append(boletoId).toString());
		log.info(sb.toString());

		// A prenumbered folio is generated only when the ticket already has a BPe record and the
		// station prints BPe.
		if (possuiBPe && estacionBPe) {
			return true;
		}

		return false;
	}
	
	
	/**
	 * Metodo auxiliar utilizado para validar se o tipo da venda e uma venda Call Center.
	 * Utilizado para validar a emissao e impressao do BPe (preimpresso ou de autoatendimento).
	 * 
	 * @param tipoventaId
	 * @return 
	 */
	public boolean isVendaCallCenter(Integer tipoventaId) {
		if (tipoventaId == null) {
			return false;
		}
		if (tipoventaId.intValue() == EnumTipoVenda.TPV_CENTRAL_TELEFONICA.getId().intValue()) {
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Metodo auxiliar utilizado para validar se a empresa emite BPe na venda Call Center
	 * 
	 * @param empresa
	 * @return 
	 */
	public boolean isEmpresaEmiteDABpeVdaCallCenter(Empresa empresa) {
		if (empresa != null && 
				empresa.getIndEmiteDABpeVdaCallCenter() != null && 
				empresa.getIndEmiteDABpeVdaCallCenter()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Metodo utilizado para configurar se a empresa imprime o BPe na venda por CallCenter.
	 * 
	 * @param numBpe
	 * @param empresaId
	 * @param marcaId
	 * @return
	 */
	public boolean isEmiteDABpeVdaCallCenter(String numBpe, Integer empresaId, Integer marcaId) {
		boolean indEmiteDABpeVdaCallCenter = false; 
		// Without a BPe number, or without both ids, the result is false and nothing is looked up.
		if (StringUtils.isNotBlank(numBpe) && (empresaId != null || marcaId != null)) {
			Empresa empresaCorrida = null;
			// The company found by id wins. The brand lookup is used only when the id is null or
			// finds nothing.
			if (empresaId != null) {
				empresaCorrida = ((EmpresaDAO) AppContext.getApplicationContext().getBean("empresaDAO")).obtenerID(empresaId);
			}
			
			if (empresaCorrida == null && marcaId != null) {
				Marca marca = ((MarcaDAO) AppContext.getApplicationContext().getBean("marcaDAO")).obtenerID(marcaId.shortValue());
				empresaCorrida = marca == null ? null : marca.getEmpresa();
			}
			indEmiteDABpeVdaCallCenter = BPeCtrl.getInstancia().isEmpresaEmiteDABpeVdaCallCenter(empresaCorrida);
			
			log.info(new StringBuilder("Empresa").
					append(empresaCorrida !=null ? empresaCorrida.getNombempresa():"null").
					append("ativada para emitir DABpe na Venda Call Center: ").
					append(indEmiteDABpeVdaCallCenter ?"Sim":"Nao").toString());
		}
		
		return indEmiteDABpeVdaCallCenter;
	}

	/**
	 * Metodo utilizado para configurar se a empresa cancela uma transferencia por troca com mudanca de origem/destino.
	 * 
	 * @param tipoventaId
	 * @param empresa
	 * @return
	 */
	public boolean isCancelaBpeTrocaOrigemDestino(Integer tipoventaId, Empresa empresa) {
		
		// Only the exchange-transfer sale type can cancel. Every other or null type returns false.
		if (tipoventaId != null && tipoventaId.intValue() == EnumTipoVenda.TPV_TRANSFERENCIAS_TROCA.getId().intValue()) {
			if (empresa != null 
					&& empresa.getIndCancelaBpeTrocaOrigDest() != null
					&& empresa.getIndCancelaBpeTrocaOrigDest()) {
				log.info(new StringBuilder("Empresa: ").
						append(empresa.getNombempresa()).
						append(" configurada para cancelar o BPe na troca com mudança de origem ou destino").toString());
				return true;
			}else{
				log.info(new StringBuilder("Empresa: ").
						append(empresa != null ? empresa.getNombempresa() : "null").
						append(" configurada para NAO cancelar o BPe na troca com mudança de origem ou destino").toString());
				return false;
			}
		}
		log.info("Tipo da venda não foi identificado ou não é uma venda do tipo TROCA");
		log.info("Parametro isCancelaBpeTrocaOrigemDestino: FALSE");
		return false;
	}
	
	/**
	 * Metodo utilizado para configurar se o PTA de transferencia e movimento que gera caixa.
	 * 
	 * @param isUFBPe
	 * @param empresa
	 * @return
	 */
	public boolean isTransferenciaBpeMoviCaja(Boolean isUFBPe, Empresa empresa) {
		
		// empresa must be non-null whenever isUFBPe is true. A null flag on the company counts as
		// false.
		if (isUFBPe != null && isUFBPe) {
			boolean isTransferenciaMoviCaja = 
					empresa.getIndTransferenciaBpeMoviCaja() != null ? empresa.getIndTransferenciaBpeMoviCaja() : false;

			log.info(new StringBuilder("Transferencia/Reativacao movimento que gera caixa: ").
					append(isTransferenciaMoviCaja ? "Sim" : "Nao").toString());
			return isTransferenciaMoviCaja;
		}else{
			log.info("UF identificada como NÃO BPe, parametro de transferencia/reativacao com movimento que gera caixa: FALSE");
			return false;
		}
	}

	/**
	 * Metodo utilizado para configurar se o bilhete de transferencia e BPe.
	 * 
	 * @param isTransferenciaBpeMoviCaja
	 * @param boletoOriginal
	 * @return
	 */
	public Boolean isBilheteTransferenciaBpe(Boolean isTransferenciaBpeMoviCaja, Boleto boletoOriginal) {
	
		// Returns false only when the original ticket has no BPe number but does have a preprinted
		// folio. Otherwise the incoming value is returned unchanged, which can be null.
		// boletoOriginal must be non-null.
		if (!StringUtils.isNotBlank(boletoOriginal.getNumBpe()) && 
			!StringUtils.isBlank(boletoOriginal.getNumfoliopreimpreso())) {
			log.info("Bilhete identificado como NÃO BPe");
			log.info("Parametro isTransferenciaBpeMoviCaja alterado para FALSE");
			return false;
		}else{
			log.info("Bilhete identificado como BPe ou um PTA não atendido");
			log.info(new StringBuilder("Parametro isTransferenciaBpeMoviCaja não alterado, valor atual: ").
					append(isTransferenciaBpeMoviCaja).toString());
			return isTransferenciaBpeMoviCaja;
		}
	}

	/**
	 * Metodo utilizado para configurar se a UF do PTA de transferencia e de um BPe.
	 * 
	 * @param isUFBPe
	 * @param boletoOriginal
	 * @return
	 */
	public Boolean isUFBilheteTransferenciaVendaBpe(Boolean isUFBPe, Boleto boletoOriginal) {

		// Same rule as isBilheteTransferenciaBpe: a ticket with a preprinted folio and no BPe
		// number forces false, and any other ticket keeps the given value.
		if (!StringUtils.isNotBlank(boletoOriginal.getNumBpe()) && 
				!StringUtils.isBlank(boletoOriginal.getNumfoliopreimpreso())) {
				log.info("Bilhete identificado como NÃO BPe");
				log.info("Parametro isUFBPe alterado para FALSE");
				return false;
			}else{
				log.info("Bilhete identificado como BPe ou um PTA não atendido");
				log.info(new StringBuilder("Parametro isUFBPe não alterado, valor atual: ").
						append(isUFBPe).toString());
				return isUFBPe;
			}
	}

	/**
	 * Metodo auxiliar utilizado para validar se o tipo da venda e uma venda por internet.
	 * Utilizado para validar a emissao e impressao do BPe (preimpresso ou de autoatendimento).
	 * 
	 * @param tipoventaId
	 * @return 
	 */
	public boolean isVendaInternet(Integer tipoventaId) {
		if (tipoventaId == null) {
			return false;
		}
		if (tipoventaId.intValue() == EnumTipoVenda.TPV_POR_INTERNET.getId().intValue()) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * A null company or a null flag counts as false.
	 */
	public boolean isEmpresaEmiteDABpeVdaInternet(Empresa empresa) {
		if (empresa != null && 
				empresa.getIndEmiteDABpeVdaInternet() != null && 
				empresa.getIndEmiteDABpeVdaInternet()) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null company or a null flag counts as false.
	 */
	public boolean isEmpresaEmiteDABpeVdaIntJ3(Empresa empresa) {
		if (empresa != null && 
				empresa.getIndEmiteDABpeVdaIntJ3() != null && 
				empresa.getIndEmiteDABpeVdaIntJ3()) {
			return true;
		}
		return false;
	}
	
	public boolean isEmiteDABpeVdaIntJ3(String numBpe, Integer empresaId, Integer marcaId,Integer estacionId) {
		boolean indEmiteDABpeVdaIntJ3 = false; 
		// Non-J3 stations return false before any company lookup. Unlike the call center variant,
		// numBpe is not checked here.
		boolean isEstacionJ3 = isEstacionJ3(estacionId);
		
		if(!isEstacionJ3){
			return false;
		}
		
		if ((empresaId != null || marcaId != null)) {
			Empresa empresaCorrida = null;
			if (empresaId != null) {
				empresaCorrida = ((EmpresaDAO) AppContext.getApplicationContext().getBean("empresaDAO")).obtenerID(empresaId);
			}
			
			// Falls back to the brand's company when the id is null or finds nothing.
			if (empresaCorrida == null && marcaId != null) {
				Marca marca = ((MarcaDAO) AppContext.getApplicationContext().getBean("marcaDAO")).obtenerID(marcaId.shortValue());
				empresaCorrida = marca == null ? null : marca.getEmpresa();
			}
			indEmiteDABpeVdaIntJ3 = isEmpresaEmiteDABpeVdaIntJ3(empresaCorrida);
			
			log.info(new StringBuilder("Empresa ").
					append(empresaCorrida !=null ? empresaCorrida.getNombempresa():"null").
					append(" ativada para emitir DABpe na Venda Internet J3: ").
					append(indEmiteDABpeVdaIntJ3 ? "Sim" : "Nao").toString());
		}
		
		return indEmiteDABpeVdaIntJ3;
	}
	
	/**
	 * Metodo utilizado para validar a origem da venda online pela estacao especifica para integracao com a j3.
	 * @param estacionId
	 * @return
	 */
	public boolean isEstacionJ3(Integer estacionId){
		boolean retorno = false;
		// The station matches when its decimal text equals either constant. A missing constant
		// never matches, and a null estacionId is never J3.
		String estacionJ3 = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("ESTACION_J3");
		String estacionJ3NetViagem = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("ESTACION_J3_NETVIAGEM");
		
		
		if(StringUtils.isBlank(estacionJ3) && StringUtils.isBlank(estacionJ3NetViagem)){
			retorno = false;
		}
		
		if(estacionId != null){
			retorno = estacionId.toString().equals(estacionJ3) || estacionId.toString().equals(estacionJ3NetViagem);
		}
		
		log.info(new StringBuilder("Estacao ID ").
				append(estacionId).
				append(" identificada como estacao J3: ").
				append(retorno ? "Sim" : "Nao").toString());
		return retorno;
	}
	
	
	public boolean isPuntoVentaJ3(Integer puntoventaId){
		boolean retorno = false;
		
		// Same matching rule as isEstacionJ3, applied to the two point-of-sale constants.
		String puntoventaJ3 = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("PUNTO_VENTA_J3");
		String puntoventaJ3NetViagem = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("PUNTO_VENTA_J3_NETVIAGEM");
		
		if(StringUtils.isBlank(puntoventaJ3) && StringUtils.isBlank(puntoventaJ3NetViagem)){
			retorno = false;
		}
		
		if(puntoventaId != null){
			retorno = puntoventaId.toString().equals(puntoventaJ3) || puntoventaId.toString().equals(puntoventaJ3NetViagem);
		}
		
		log.info(new StringBuilder("Punto Venta ID ").
				append(puntoventaId).
				append(" identificado como punto venta J3: ").
				append(retorno ? "Sim" : "Nao").toString());
		return retorno;
	}

	/**
	 * Metodo utilizado para configurar se a empresa imprime o BPe na venda por internet.
	 * 
	 * @param numBpe
	 * @param empresaId
	 * @param marcaId
	 * @param estacionId 
	 * @return
	 */
	public boolean isEmiteDABpeVdaInternet(String numBpe, Integer empresaId, Integer marcaId, Integer estacionId) {
		boolean indEmiteDABpeVdaInternet = false; 
		
		// This is the opposite of isEmiteDABpeVdaIntJ3: J3 stations return false here, so at most
		// one of the two internet checks can be true for a station.
		boolean isEstacionJ3 = isEstacionJ3(estacionId);
		if(isEstacionJ3){
			return false;
		}
		
		if ((empresaId != null || marcaId != null)) {
			Empresa empresaCorrida = null;
			if (empresaId != null) {
				empresaCorrida = ((EmpresaDAO) AppContext.getApplicationContext().getBean("empresaDAO")).obtenerID(empresaId);
			}
			
			// Falls back to the brand's company when the id is null or finds nothing.
			if (empresaCorrida == null && marcaId != null) {
				Marca marca = ((MarcaDAO) AppContext.getApplicationContext().getBean("marcaDAO")).obtenerID(marcaId.shortValue());
				empresaCorrida = marca == null ? null : marca.getEmpresa();
			}
			indEmiteDABpeVdaInternet = isEmpresaEmiteDABpeVdaInternet(empresaCorrida);
			
			log.info(new StringBuilder("Empresa ").
					append(empresaCorrida !=null ? empresaCorrida.getNombempresa():"null").
					append(" ativada para emitir DABpe na Venda Internet: ").
					append(indEmiteDABpeVdaInternet ? "Sim" : "Nao").toString());
		}
		
		return indEmiteDABpeVdaInternet;
	}

	/**
	 * Metodo utilizado para gerar o numero de controle do BPE.
	 * Sequencial e de acordo com a Empresa, UF e tipo da Venda.
	 * 
	 * @param cveEstado
	 * @param empresaId
	 * @param tipoVenda
	 * @param inscricaoEstadualId
	 * @return
	 */
	public String getNumeroBPe(String cveEstado, Integer empresaId, EnumTipoVendaBpeControleDisponibilidade tipoVenda, Integer inscricaoEstadualId) {
		
		
			
			// Asks the DAO up to 5 times while it returns null. NumeroBPeNaoDisponivelException
			// stops the retries at once, and the method then returns null without a number.
			BPeControleDisponibilidade disponibilidade = null;
			int tentativas = 0;
			do{
				tentativas++;
				try{
					disponibilidade = ((BpeDAO) AppContext.getApplicationContext().getBean("bpeDAO")).getDisponibilidade(cveEstado,empresaId, tipoVenda,inscricaoEstadualId);
				}catch( NumeroBPeNaoDisponivelException e){
					break;
				}
				
			}while(tentativas < 5 && disponibilidade == null);
			// The series is stored under the number so getSerieBPe can later resolve it on this
			// thread. If two calls return the same number, the later series replaces the earlier
			// one.
			if(disponibilidade != null ){
				hashSerieBPe.get().put(disponibilidade.getNumero(), disponibilidade.getSerie());
				
				return disponibilidade.getNumero();
			}
			return null;

		

	}
	
	/**
	 * Returns null when this thread never reserved the given number through getNumeroBPe.
	 */
	public String getSerieBPe(String numero){
		if(hashSerieBPe.get().containsKey(numero)){
			return hashSerieBPe.get().get(numero);
		}
		return null;
		
	}
}
