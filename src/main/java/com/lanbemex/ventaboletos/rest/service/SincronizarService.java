/*
 * Builds the synchronization payload for an on-board sales device identified by its IMEI.
 * getDispositivoEmbarcada loads the device with its point of sale and company and copies their
 * data into a DispositivoEmbarcadaVO. It then adds every company linked to the point of sale, with
 * its active state registrations and tax rates, plus the station id from the ESTACAO_EMBARCADA
 * constant and one entry per series control. getDispositivoEmbarcadaResumido starts from that full
 * VO and adds payment methods, insurance and boarding-fee flags, and blocked ticket types. An
 * unknown IMEI returns a VO carrying only a message, and a missing station constant throws
 * ServiceEmbarcadaException.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarDispositivo;
import com.lanbemex.ventaboletos.rest.service.exception.ServiceEmbarcadaException;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.embarcada.DispositivoEmbarcadaVO;
import com.lanbemex.ventaboletos.vo.embarcada.EmpresaVO;
import com.lanbemex.ventaboletos.vo.embarcada.EstadoDispositivoEmbarcadaVO;
import com.lanbemex.ventaboletos.vo.embarcada.FormaPagamentoVO;
import com.lanbemex.ventaboletos.vo.embarcada.InscricaoEstadualVO;
import com.lanbemex.ventaboletos.vo.embarcada.SeguroTaxaEmbarqueVO;
import com.lanbemex.ventaboletos.vo.embarcada.TiposPassagensBloqueadasVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("sincronizarService")
public class SincronizarService {

	
	public DispositivoEmbarcadaVO getDispositivoEmbarcada(ParamsSincronizarDispositivo params) throws ServiceEmbarcadaException {
		DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO = (DispositivoEmbarcadaDAO) AppContext.getApplicationContext().getBean("dispositivoEmbarcadaDAO");
		EmpresaDAO empresaDAO = (EmpresaDAO) AppContext.getApplicationContext().getBean("empresaDAO");
		PuntoVentaDAO puntoVentaDAO = (PuntoVentaDAO) AppContext.getApplicationContext().getBean("puntoVentaDAO");
		DispositivoEmbarcada dispositivo = dispositivoEmbarcadaDAO.buscarImei(params.getImei());
		ConstanteDAO constanteDAO = (ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO");
		
		// An unknown IMEI is not an error here: the caller gets an otherwise empty VO whose only
		// content is the message.
		if (dispositivo == null) {
			DispositivoEmbarcadaVO dispositivoVo = new DispositivoEmbarcadaVO();
			dispositivoVo.setMsg("Dispositivo não encontrado");
			return dispositivoVo;
		}
		
		// The point of sale and company are reloaded by id through their DAOs rather than taken
		// from the device's references, and their fields fill the rest of the VO.
		PuntoVenta puntoVenta = puntoVentaDAO.obtenerID(dispositivo.getPuntoVenta().getPuntoventaId());
		Empresa empresa = empresaDAO.obtenerID(dispositivo.getEmpresa().getEmpresaId());
		
		DispositivoEmbarcadaVO vo = new DispositivoEmbarcadaVO();
		vo.setDispositivoId(dispositivo.getDispositivoEmbarcadaId());
		// The device's boolean flags are sent as integers, 1 for true and 0 for false.
		vo.setBaixado(dispositivo.getIndDispBaixado() ? 1 : 0);
		vo.setBloqueado(dispositivo.getIndDispBloqueado() ? 1 : 0);
		vo.setDescAgencia(puntoVenta.getNombpuntoventa());
		vo.setNumagencia(puntoVenta.getNumPuntoVenta());
		vo.setDescEmpresa(empresa.getNombempresa());
		vo.setDescEquipamento(dispositivo.getDescricao());
		vo.setIdAgencia(dispositivo.getPuntoVenta().getPuntoventaId().longValue());
		vo.setIdempresa(dispositivo.getEmpresa().getEmpresaId().longValue());
		vo.setManutencao(dispositivo.getIndDispManutencao() ? 1 : 0);
		vo.setCnpjAgencia(puntoVenta.getNumDoCPuntoVenta());
		// The address is joined by string concatenation, for example "Rua A, nº: 10. Cidade:
		// Centro"; a null part appears as the text "null".
		vo.setEnderecoAgencia(puntoVenta.getDireccioncalle() + ", nº: " + puntoVenta.getDireccionnumero() + ". Cidade: " + puntoVenta.getCidade());
		vo.setCnpjEmpresa(empresa.getCnpj());
		vo.setIndVendeNaoBpe(dispositivo.getIndVendeNaoBpe());
		vo.setVersaoUltimaSinc(dispositivo.getVersaoUltimaSinc());
		vo.setDataUltimaSinc(DateUtil.getStringDate(dispositivo.getDataUltimaSinc(), DateUtil.formatJson));
		
		// The tax map comes from the device's own company and is applied below to the
		// registrations of every company linked to the point of sale.
		Map<Estado, EmpresaImposto> impostos = getImpostos(empresa);
		
		for (PtovtaEmpresa e : puntoVenta.getLsPtovtaEmpresa()) {
			EmpresaVO emp = new EmpresaVO();
			emp.setEmpresaId(e.getEmpresa().getEmpresaId().longValue());
			emp.setNombempresa(e.getEmpresa().getNombempresa());
			emp.setCnpj(e.getEmpresa().getCnpj());
			// A null flag on the linked company is sent as false, so the four printing flags are
			// never null in the response.
			emp.setIndImprimeRelFechamentoViagemDetalhadoEmarcada(
					e.getEmpresa().getIndImprimeRelFechamentoViagemDetalhadoEmarcada() != null
							? e.getEmpresa().getIndImprimeRelFechamentoViagemDetalhadoEmarcada() : Boolean.FALSE);
			emp.setIndImprimeLogoBilheteVendaEmbarcada(
					e.getEmpresa().getIndImprimeLogoBilheteVendaEmbarcada() != null
							? e.getEmpresa().getIndImprimeLogoBilheteVendaEmbarcada() : Boolean.FALSE);
			emp.setIndImpressaoCanhotoEmbarcada(
					e.getEmpresa().getIndImpressaoCanhotoEmbarcada() != null
							? e.getEmpresa().getIndImpressaoCanhotoEmbarcada() : Boolean.FALSE);
			emp.setIndSegundaViaFechamentoCaixa(
					e.getEmpresa().getIndSegundaViaFechamentoCaixa() != null
							? e.getEmpresa().getIndSegundaViaFechamentoCaixa() : Boolean.FALSE);
			
			vo.getEmpresasVenda().add(emp);
			
			// The tax entry is looked up by the registration's state, so the match depends on
			// Estado equality and hashing.
			for (InscricaoEstadual insc : e.getEmpresa().getInscricoesEstaduais()) {
				EmpresaImposto imposto = impostos.get(insc.getEstado());
				// Inactive registrations are skipped entirely and never reach the response.
				if (insc.getActivo()) {
					
					InscricaoEstadualVO ie = new InscricaoEstadualVO(insc);
					// With no active tax entry for the state, the registration VO keeps whatever
					// its constructor copied from the registration.
					if (imposto != null) {
						ie.setPorctributo(imposto.getPorctributo());
						ie.setTributacaoImportacao(imposto.getTributacaoImportacao());
						ie.setTributacaoImportacaoIM(imposto.getTributacaoImportacaoIM());
					}
					emp.getInscricoesEstaduais().add(ie);
				}
			}
		}
		
		// The company address follows the same pattern as the agency address, with the "Cidade"
		// part taken from getBairro.
		vo.setEnderecoEmpresa(empresa.getLogradouro() + ", nº: " + empresa.getNumero() + ". Cidade: " + empresa.getBairro());
		
		Constante estacionEmbarcadaConst = constanteDAO.buscarPorNomeConstante("ESTACAO_EMBARCADA");
		// The constant must exist with a non-null, non-empty value; otherwise the whole sync fails
		// with ServiceEmbarcadaException before any series data is added.
		if (estacionEmbarcadaConst == null || (estacionEmbarcadaConst != null && estacionEmbarcadaConst.getValorconstante() == null) || (estacionEmbarcadaConst != null && estacionEmbarcadaConst.getValorconstante().isEmpty())) {
			throw new ServiceEmbarcadaException("Error: Constante ESTACAO_EMBARCADA não cadastrada!");
		}
		String estacionIdEmbarcada = estacionEmbarcadaConst.getValorconstante();
		// The value must be a decimal integer, for example "12" gives 12. A non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		vo.setEstacionId(estacionIdEmbarcada!= null && !estacionIdEmbarcada.isEmpty() ? Integer.parseInt(estacionIdEmbarcada) : null);
		
		// Each series control of the device becomes one state entry carrying its series, its
		// current BPe number and the owning company.
		for (CtrlSerieEmbarcada serie : dispositivo.getSeries()) {
			EstadoDispositivoEmbarcadaVO estado = new EstadoDispositivoEmbarcadaVO();
			estado.setDescUf(serie.getEstado().getCveestado());
			estado.setIdUf(serie.getEstado().getEstadoId().longValue());
			estado.setNumBpe(serie.getNumeroCorrente());
			estado.setSerie(serie.getSerie());
			estado.setEmpresaId(serie.getEmpresa().getEmpresaId().longValue());
			vo.add(estado);
		}
		
		return vo;
	}
	
	/**
	 * Returns the full device VO from getDispositivoEmbarcada, extended with payment methods,
	 * insurance and boarding-fee settings, and blocked ticket types of the device's point of sale.
	 * It propagates ServiceEmbarcadaException from the full build.
	 */
	public DispositivoEmbarcadaVO getDispositivoEmbarcadaResumido(ParamsSincronizarDispositivo params) throws ServiceEmbarcadaException {
		DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO = (DispositivoEmbarcadaDAO) AppContext.getApplicationContext().getBean("dispositivoEmbarcadaDAO");
		PuntoVentaDAO puntoVentaDAO = (PuntoVentaDAO) AppContext.getApplicationContext().getBean("puntoVentaDAO");
		DispositivoEmbarcada dispositivo = dispositivoEmbarcadaDAO.buscarImei(params.getImei());
		// The full VO is built first, so a missing ESTACAO_EMBARCADA constant throws here even
		// before the three lists are loaded.
		DispositivoEmbarcadaVO vo = getDispositivoEmbarcada(params);
		// Dispositivo inexistente: devolve o VO com a mensagem de erro
		if (dispositivo == null) {
			return vo;
		}
		PuntoVenta puntoVenta = puntoVentaDAO.obtenerID(dispositivo.getPuntoVenta().getPuntoventaId());
		
		// The three lists are replaced with new empty ones before the loop adds to them, so they
		// are present, possibly empty, whenever the device exists.
		vo.setLsFormasPagamento(new ArrayList<FormaPagamentoVO>());
		vo.setLsSeguroTaxaEmbarque(new ArrayList<SeguroTaxaEmbarqueVO>());
		vo.setLsTiposPassagensBloqueadas(new ArrayList<TiposPassagensBloqueadasVO>());
		
		// The three queries use the point-of-sale id, which is the same for every link in the
		// loop. The lists are therefore queried and appended only once, on the first link.
		for (PtovtaEmpresa e : puntoVenta.getLsPtovtaEmpresa()) {
			
			//Consultando Formas de Pagamento
			List<FormaPagoDet> listFP = dispositivoEmbarcadaDAO.getListaFormaPago(e.getPuntoVenta().getPuntoventaId());
			for (FormaPagoDet dp : listFP) {
				// The payment type description is null when the payment method has no type; the
				// other fields are read without a null check.
				vo.getLsFormasPagamento().add(new FormaPagamentoVO(
						dp.getEmpresa().getEmpresaId(),
						dp.getEmpresa().getNombempresa(), 
						dp.getFormaPago().getFormapagoId().intValue(), 
						dp.getFormaPago().getDescpago(),
						(dp.getFormaPago() != null && dp.getFormaPago().getTipoFormapago() != null) ? dp.getFormaPago().getTipoFormapago().getDescricao() : null));
			}
			
			//Consultando Seguro e Taxa de Embarque
			List<PtoVtaSeguro> listSTx = dispositivoEmbarcadaDAO.getListaSeguroTaxaEmbarque(e.getPuntoVenta().getPuntoventaId());
			for (PtoVtaSeguro st : listSTx) {
				vo.getLsSeguroTaxaEmbarque().add(new SeguroTaxaEmbarqueVO(
					st.getEmpresa().getEmpresaId(), 
					st.getIndVendeSeguroOpcEmbarcada(),
					st.getIndVendeSeguroTabelaEmbarcada(), 
					st.getIndTaxaEmbarqueEmbarcada()));
			}
			
			//Consultando Tipos de Passagens Bloqueadas
			List<PtovtaCatInd> listTPB = dispositivoEmbarcadaDAO.getListaTiposPassagensBloqueadas(e.getPuntoVenta().getPuntoventaId());
			for (PtovtaCatInd tpb : listTPB) {
				// Each blocked entry pairs a discount category with the user and company it is
				// blocked for.
				vo.getLsTiposPassagensBloqueadas().add(new TiposPassagensBloqueadasVO(
					tpb.getCategoria().getCategoriaId(), 
					tpb.getUsuarioBloqueado().getUsuarioId(),
					tpb.getEmpresa().getEmpresaId()));
			}
			break;
		}

		return vo;
	}

	/**
	 * Maps each state to the company's active tax entry; inactive entries are ignored. If two
	 * active entries share a state, HashMap.put keeps the later one in list order.
	 */
	private Map<Estado, EmpresaImposto> getImpostos(Empresa e) {
		
		Map<Estado, EmpresaImposto> result = new HashMap<Estado,EmpresaImposto>();
		for (EmpresaImposto ei : e.getEmpresaImpostoList()) {
			if (ei.getActivo()) {
				result.put(ei.getEstado(), ei);
			}
		}
		
		return result;
	}

}
