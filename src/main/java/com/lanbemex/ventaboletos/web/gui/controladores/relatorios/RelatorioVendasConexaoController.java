/*
 * Reads a date range, a company and a point of sale from a ZK form, turns them into a parameter
 * map and opens a RelatorioVendasConexao report in a modal viewer, using a new connection from
 * dataSourceRead. The company list offered to the page comes from the logged-in user and is set in
 * doAfterCompose after super has run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasConexao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioVendasConexaoController")
@Scope("prototype")
public class RelatorioVendasConexaoController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;
	
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private Datebox dataInicial;
	private Datebox dataFinal;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		excutarRelatorios();
	}
	
	/**
	 * Each date is sent as dd/MM/yyyy text under fecInicio and fecFinal, and as a Timestamp from
	 * DateUtil.inicioFecha and fimFecha under dataFiltroInicial and dataFiltroFinal.
	 */
	public void excutarRelatorios() throws SQLException, Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		Date dataDe = dataInicial.getValue();
		Date dataAte = dataFinal.getValue();
		
		Timestamp fecVentaInicial = new Timestamp(
				DateUtil.inicioFecha(dataDe).getTime());
		Timestamp fecVentaFinal = new Timestamp(
				DateUtil.fimFecha(dataAte).getTime());
		
		final Map<String, Object> parametros = new HashMap<String, Object>();
    
    parametros.put("fecInicio", sdf.format(dataDe));
    parametros.put("fecFinal", sdf.format(dataAte));
    
    parametros.put("dataFiltroInicial", fecVentaInicial);
    parametros.put("dataFiltroFinal", fecVentaFinal);

		// Any selected company sets EMPRESA_ID and its name; with none selected, only the name
		// "Todas;" is sent.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			
      parametros.put("EMPRESA_ID", empresa.getEmpresaId());
      parametros.put("empresa", empresa.getNombempresa());
		} else {
			parametros.put("empresa", "Todas;");
		}

    // A point of sale with id -1 or less counts as no filter, as does an empty selection:
    // PUNTOVENTA_ID is left out and the name becomes "Todas;". For example, id 12 sends 12 and its
    // name.
    Comboitem itemPuntoventa = cmbPuntoVenta.getSelectedItem();
    if(itemPuntoventa != null) {
      PuntoVenta puntoVenta = (PuntoVenta) itemPuntoventa.getValue();
      if(puntoVenta.getPuntoventaId() > -1) {
        parametros.put("PUNTOVENTA_ID", puntoVenta.getPuntoventaId());
        parametros.put("puntoventa", puntoVenta.getNombpuntoventa());
      } else {
        parametros.put("puntoventa", "Todas;");
      }
    } else {
      parametros.put("puntoventa", "Todas;");
    }

		final Map<String, Object> args = new HashMap<String, Object>();
		
	  // The report object is built before the window opens and reaches reportView.zul under the
	  // key relatorio.
	  Relatorio relatorio = new RelatorioVendasConexao(parametros,dataSourceRead.getConnection());
	  args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasConexao.label"),
        args, MODAL);
	}

	/**
	 * Exposes the company list to the page; after compose it holds the logged-in user's companies.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
