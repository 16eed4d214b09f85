/*
 * Builds and opens the boleto report from a filter form. A click on the run button collects the
 * company, point of sale, pending-only flag and two optional date ranges (closing and "baixa")
 * into a parameter map. It also builds a readable summary of the chosen filters. It then creates
 * RelatorioBoletos with a connection from the read data source and shows it in a modal report
 * viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.contacorrente;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBoletos;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.api.Datebox;

@Controller("relatorioBoletosController")
@Scope("prototype")
public class RelatorioBoletosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Datebox baixaInicial;
	private Datebox baixaFinal;
	private Combobox cmbPuntoventa;
	private Combobox cmbEmpresa;
	private Checkbox chkFiltrarPendentes;


	public RelatorioBoletosController(){

	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The pending-only filter starts checked each time the window opens.
		chkFiltrarPendentes.setChecked(true);
	}
			
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<>();
		StringBuilder filtro = new StringBuilder();

		// This exit fires only when all four date boxes are empty. A half-filled pair passes this
		// check but adds no date parameter.
		if ((datInicial.getValue() == null && datFinal.getValue() == null) &&
				(baixaInicial.getValue() == null && baixaFinal.getValue() == null)) {
			Clients.alert(Labels.getLabel("indexController.mniRelatorioBoletos.msgDatasObrigatorias"), 
					Labels.getLabel("relatorioBoletosController.window.title"), "z-msgbox z-msgbox-error");
			return;
		}

		filtro.append("Empresa: ");

		// An index of -1 means nothing is selected. The empresaId key is then left out, and the
		// summary reads "Todas".
		if(cmbEmpresa.getSelectedIndex() != -1){
			Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			parametros.put("empresaId", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas; ");
		}

		filtro.append("Ponto de Venda: ");

		if(cmbPuntoventa.getSelectedIndex() != -1){
			PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoventa.getSelectedItem().getValue();
			parametros.put("puntoventaId", puntoVenta.getPuntoventaId());
			filtro.append(puntoVenta.getNombpuntoventa() + ";");
		} else {
			filtro.append(" Todos; ");
		}

		// The key is added only when checked; when unchecked it is absent rather than false.
		if(chkFiltrarPendentes.isChecked()){
			parametros.put("filtrarPendentes", true);
		}

		// Dates reach the report as dd/MM/yyyy strings, not as Date objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		if(datInicial.getValue() != null && datFinal.getValue() != null) {
			int dias = 0;

			dias = DateUtil.diferencaEntreDatasEmdias(datInicial.getValue(), datFinal.getValue());

			// A closing range that the helper counts as more than 360 days is rejected, with
			// nothing opened. A range of exactly 360 passes. The baixa range below has no such
			// limit.
			if(dias > 360){
				Clients.alert(Labels.getLabel("indexController.mniRelatorioBoletos.msgValidacaoDatas"),
						Labels.getLabel("relatorioBoletosController.window.title"),
						"z-msgbox z-msgbox-error");
				return;
			}

			filtro.append("Fechamento: ")
			.append(DateUtil.getStringDate(datInicial.getValue(), "dd/MM/yyyy"))
			.append(" - ")
			.append(DateUtil.getStringDate(datFinal.getValue(), "dd/MM/yyyy"))
			.append(";");

			parametros.put("fecInicio", sdf.format(datInicial.getValue()));
			parametros.put("fecFinal", sdf.format(datFinal.getValue()));
		}

		if(baixaInicial.getValue() != null && baixaFinal.getValue() != null) {			
			filtro.append("Baixa: ")
			.append(DateUtil.getStringDate(baixaInicial.getValue(), "dd/MM/yyyy"))
			.append(" - ")
			.append(DateUtil.getStringDate(baixaFinal.getValue(), "dd/MM/yyyy"))
			.append(";");	

			parametros.put("baixaInicial", sdf.format(baixaInicial.getValue()));
			parametros.put("baixaFinal", sdf.format(baixaFinal.getValue()));
		}

		// TITULO, usuario_nome and FILTROS are always set, whatever filters were chosen.
		parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioBoletos.label"));
		parametros.put("usuario_nome", UsuarioLogado.getUsuarioLogado().getNombusuario());
		parametros.put("FILTROS", filtro.toString());

		// The report receives a new connection from the read data source along with the parameter
		// map.
		Relatorio relatorio = new RelatorioBoletos(parametros, dataSourceRead.getConnection());

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioBoletos.label"), args, MyGenericForwardComposer.MODAL);

	}


	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
}
