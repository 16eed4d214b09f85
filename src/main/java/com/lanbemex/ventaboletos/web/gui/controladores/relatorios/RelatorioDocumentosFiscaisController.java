package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDocumentosFiscais;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDocumentosFiscaisAgrupadoPorLocalidade;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.lang.Objects;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

@Controller("relatorioDocumentosFiscaisController")
@Scope("prototype")
public class RelatorioDocumentosFiscaisController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;


	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EstadoService estadoService;
	
	private List<Empresa> lsEmpresa;
	
	/**
	 * After composition, index 0 holds the sentinel state, which executarRelatorio uses when no
	 * state is chosen.
	 */
	private List<Estado> lsEstado;
	
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbEstado;
	private MyComboboxEstandar cmbAidf;
	
	private Datebox datInicial;
	private Datebox datFinal;

	@Autowired
	private DataSource dataSourceRead;
	
	private List<Aidf> aidfList;
	
	private Checkbox ckbSomenteCancelado;
	private Radiogroup rdgInterestadualMunicial;
	private Radiogroup rdTipoAgrupamento;
	private Radiogroup rdEspecie;
	
	@Autowired
	private AidfService aidfService;
	
	/**
	 * Last AIDF list fetched by buscaAidf for the chosen company and state; it is the list shown
	 * in cmbAidf.
	 */
	private List<Aidf> lsAidf;

	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = new ArrayList<>();
		
		Estado estadoTodos = new Estado(-1);
		
		estadoTodos.setNombestado("TODOS");
		
		lsEstado.add(estadoTodos);
		
		// Real states are added after the sentinel, so the sentinel stays first.
		lsEstado.addAll(estadoService.obtenerTodos());

	}
	
	
	private void executarRelatorio() throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// Both datebox values pass through DateUtil.inicioFecha and fimFecha and are turned into
		// java.sql.Timestamp before going into the map.
		Timestamp dataInicio = new java.sql.Timestamp(DateUtil.inicioFecha(datInicial.getValue()).getTime());
		Timestamp dataFinal = new java.sql.Timestamp(DateUtil.fimFecha(datFinal.getValue()).getTime());

		parametros.put("DATA_INICIAL", dataInicio);
		parametros.put("DATA_FINAL", dataFinal);
		
		Empresa empresa = cmbEmpresa.getSelectedItem() != null ?
				(Empresa) cmbEmpresa.getSelectedItem().getValue() : null;
		
		// When no state is selected, the "all states" option that heads the list is used.
		Estado estado = cmbEstado.getSelectedItem() != null ?
				(Estado) cmbEstado.getSelectedItem().getValue() : lsEstado.get(0);

		// Stays null when no AIDF is chosen, and that null is what the AIDF parameter receives.
		Aidf aidf = null;
		
		if(cmbAidf.getSelectedItem() != null) {
			aidf = (Aidf) cmbAidf.getSelectedItem().getValue();
		}
		
		
		Boolean somenteCancelado = ckbSomenteCancelado.isChecked();
		
		Radio radio = rdgInterestadualMunicial.getSelectedItem();
		
		String tipoLinha = "";
		
		
		// Radio values map to line types: "0" interstate, "1" intermunicipal, "2" all; any other
		// value leaves TIPO_LINHA empty.
		if(radio.getValue().equals("0")) {
			tipoLinha = "INTERESTADUAL";
		} else if (radio.getValue().equals("1")) {
			tipoLinha = "INTERMUNICIPAL";
		} else if (radio.getValue().equals("2")) {
			tipoLinha = "TODOS";
		}

		Radio rdEsp = rdEspecie.getSelectedItem();
		
		String especie;
		
		// Value "0" selects BPR tickets; every other value selects excess baggage.
		if(rdEsp.getValue().equals("0")) {
			especie = "Bilhetes BPR";
		} else {
			especie = "Excesso de Bagagem(EB)";
		}
		
		
		parametros.put("AIDF", aidf);
		parametros.put("ESTADO_ID", estado.getEstadoId());
		parametros.put("ESTADO", estado.getNombestado());
		parametros.put("TIPO_LINHA", tipoLinha);
		parametros.put("SOMENTE_CANCELADO", somenteCancelado);
		parametros.put("ESPECIE", especie);
		
		if(empresa != null) {
			parametros.put("EMPRESA", empresa.getNombempresa());
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
		} else {
			parametros.put("EMPRESA", "TODOS");
		}
		
		parametros.put("TITULO", Labels.getLabel("relatorioDocumentosFiscaisController.window.title"));

		Relatorio relatorio = null; 
		
		Radio radioAgrupamento = rdTipoAgrupamento.getSelectedItem();
		
		// Grouping radio "0" gives the plain report and any other value the locality-grouped one;
		// both receive the same map and a new connection.
		if (radioAgrupamento.getValue().equals("0")) {
			relatorio = new RelatorioDocumentosFiscais(parametros, dataSourceRead.getConnection());
		} else {
			relatorio = new RelatorioDocumentosFiscaisAgrupadoPorLocalidade(parametros, dataSourceRead.getConnection());
		}
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul",
						Labels.getLabel("relatorioDocumentosFiscaisController.window.title"), args,
						MODAL);

	}
	
	private void buscaAidf() {
		
		Empresa empresa = null;
		Estado estado = null;
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		Comboitem itemEstado = cmbEstado.getSelectedItem();
		
		if(itemEmpresa != null)
			empresa = (Empresa) itemEmpresa.getValue();
		
		if(itemEstado != null)
			estado = (Estado) itemEstado.getValue();
		
		if(itemEmpresa != null && itemEstado != null) {
			lsAidf = aidfService.buscaAidfEstadoEmpresa(empresa.getEmpresaId(), estado.getEstadoId(), false);
			
			// Labels each AIDF as docfiscal, then " = ", then the initial and final form numbers
			// joined by a dash, so forms 1 to 500 show as "<docfiscal> = 1-500". Other data shows
			// its string form. The item value is always the data itself, which executarRelatorio
			// later reads back.
			ComboitemRenderer aidfRenderer = new ComboitemRenderer() {
				@Override
				public void render(Comboitem item, Object data) {
					if (data instanceof Aidf) {
						Aidf aidf = (Aidf) data;
						item.setLabel(aidf.getDocfiscal() + " = " + aidf.getForminicial() + "-" + aidf.getFormfinal());
					} else {
						item.setLabel(Objects.toString(data));
					}
					item.setValue(data);
				}
			};
			
			cmbAidf.setItemRenderer(aidfRenderer);
			
			cmbAidf.setModel(new BindingListModelList(lsAidf, true));
		}
	}
	
	
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		executarRelatorio();
		
	}
	
	/**
	 * A state change or a company change refreshes the AIDF list.
	 */
	public void onSelect$cmbEstado(Event ev) {
		
		buscaAidf();
		
	}

	public void onSelect$cmbEmpresa(Event ev) {
		
		buscaAidf();
		
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public List<Aidf> getLsAidf() {
		return lsAidf;
	}

	public void setLsAidf(List<Aidf> lsAidf) {
		this.lsAidf = lsAidf;
	}

	public List<Aidf> getAidfList() {
		return aidfList;
	}

	public void setAidfList(List<Aidf> aidfList) {
		this.aidfList = aidfList;
	}

}
