/*
 * Builds the overdue-movements report for a competence month, a company and an optional point of
 * sale, and shows it in a modal report window. doAfterCompose masks the month box, loads the
 * logged user's companies and fills the box with the current month. The button handler collects
 * the filters into a parameter map and creates the report over a read connection. It then removes,
 * row by row, the days the commission-check service flags as having no movement, and opens the
 * window. The empresa and puntoVenta fields are set only through their setters, and any failure is
 * only logged.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentosAtraso;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.MovimentosAtrasoVO;
import com.lanbemex.ventaboletos.web.utilerias.MaskUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Scope("prototype")
@Controller("relatorioMovimentosAtrasoController")
public class RelatorioMovimentosAtrasoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioMovimentosAtrasoController.class);
	
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;
	
	private Textbox txtCompetencia;
	private PuntoVenta puntoVenta;
	private Empresa empresa;
	private List<Empresa> lsEmpresas;
	
	private Radio rdbTipoConferencia;
	
	/**
	 * Aplicando máscara nos componentes
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// The mask shape "99/9999" matches the "MM/yyyy" text that initCompetencia writes right
		// after.
		aplicarMascara();

		// Exposed through getLsEmpresas as the list of companies the logged user may choose from.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		initCompetencia();
	}
	
	private void initCompetencia() {
		// The pattern must agree with the input mask, e.g. month 7 gives "07/" followed by the
		// four-digit year.
		DateFormat format = new SimpleDateFormat("MM/yyyy");
		txtCompetencia.setText(format.format(new Date()));
		txtCompetencia.focus();
	}
	
	public void onClick$btnRelatorio(Event ev){
		RelatorioMovimentosAtraso relatorio;
		try {
			Map<String, Object> parametros = new HashMap<String, Object>();
			// The competence is passed as the raw text of the box, not as a parsed date.
			parametros.put("competencia", txtCompetencia.getValue());
			// empresa must be set before the click; if it is null this line throws, the catch
			// below logs it, and no window opens.
			parametros.put("empresaId", empresa.getEmpresaId());
			parametros.put("empresa", empresa.getNombempresa());
			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getNombusuario());
			// The status is fixed to ATRASADO, so the report only ever asks for overdue days.
			parametros.put("status", MovimentosAtrasoVO.SituacaoDiaMovimento.ATRASADO);
			parametros.put("eTipoConferencia", rdbTipoConferencia.isChecked());
			
			if (puntoVenta != null) {
				parametros.put("puntoventaId", puntoVenta.getPuntoventaId());
				parametros.put("puntoventa", puntoVenta.getNombpuntoventa());
			} else {
				parametros.put("puntoventa", "Todos");
			}
			
			relatorio = new RelatorioMovimentosAtraso(parametros, dataSourceRead.getConnection());
			
			// Must run after the report is built, because it edits the rows returned by
			// getLsDadosRelatorio in place before they are shown.
			removerDiasSemMovimento(relatorio);
			
			Map<String, Object> args = new HashMap<String, Object> ();
			args.put("relatorio", relatorio);
			// Clearing the selection means the next run covers all points of sale unless one is
			// chosen again.
			puntoVenta = null;
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioMovimentosAtrasoController.window.title"), args, MODAL);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Calls the service once for each report row, with the same competence and company and that
	 * row's point of sale. Each day that the returned checks flag with indsemmovimento is removed
	 * from the row's overdue days. An exception stops the loop and is logged, so later rows stay
	 * unpruned, but the caller still opens the report.
	 */
	private void removerDiasSemMovimento(RelatorioMovimentosAtraso relatorio) {
		try {
			
			for (MovimentosAtrasoVO movimentosAtraso : relatorio.getLsDadosRelatorio()) {
				List<ConferenciaComissaoVO> lsConferenciaComissao = 
						conferenciaComissaoService
						.carregarConferenciaComissao(
								txtCompetencia.getValue(), 
								empresa, 
								new PuntoVenta(movimentosAtraso.getPuntoventaId()), 
								null, false);
				
				for (ConferenciaComissaoVO conferenciaComissao : lsConferenciaComissao) {
					for (DiaConferenciaComissaoVO diaConferenciaComissao : conferenciaComissao.getDiasOrdenado()) {
						if (diaConferenciaComissao.getIndsemmovimento()) {
							// Removal is by day value, so a day that is not in the overdue
							// collection leaves it as it was.
							movimentosAtraso.getDiasEmAtraso().remove(diaConferenciaComissao.getDia());
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public void aplicarMascara(){
		MaskUtil.aplicarMascara(txtCompetencia.getUuid(),"99/9999");
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}
	
}
