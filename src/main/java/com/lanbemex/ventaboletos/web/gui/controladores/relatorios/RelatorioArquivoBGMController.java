/*
 * Exports a BGM file set for a chosen company, point of sale and date range, then either leaves it
 * on the server or sends it to the browser. On compose, the path field is prefilled from the
 * constant LOCALIZACAO_ARQUIVO_BGM when it is not blank. On execute, a point of sale and then a
 * company must be selected before executaExportacao runs with a fresh connection, custom flags and
 * the chosen layout. When the constant exists, a message says the file was generated on the
 * server; otherwise the returned zip is downloaded and then deleted.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.integracaoreceitadespesa.BGMApplication;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;

import javax.activation.MimetypesFileTypeMap;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

@Controller("relatorioArquivoBGMController")
@Scope("prototype")
public class RelatorioArquivoBGMController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioArquivoBGMController.class);
	
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Datebox datInicial;
	private Datebox datFinal;
	private Textbox txtArquivo;
	private Radiogroup rgLayout;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private DataSource dataSource;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The constant is looked up again on every call, so there is no cached path.
		String pathExternoGravacaoArquivo = getPathExternoGravacaoArquivo();
		if (StringUtils.isNotBlank(pathExternoGravacaoArquivo)) {
			txtArquivo.setText(pathExternoGravacaoArquivo);
		}

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// Point of sale is checked before company; the first missing one shows its message and
		// stops execution.
		if (cmbPuntoVenta.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("relatorioArquivoBGMController.msg.erro.puntoventa"), Labels.getLabel("relatorioArquivoBGMController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		if (cmbEmpresa.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("relatorioArquivoBGMController.msg.erro.empresa"), Labels.getLabel("relatorioArquivoBGMController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
		// Ids come from the entities held as the selected combo items' values.
		Integer puntoVentaId = ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId();
		Integer empresaId = ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
		String layoutRelatorio = rgLayout.getSelectedItem().getValue();
		
		Connection con = dataSource.getConnection();
		try {
		
		// The log directory comes from the jboss.server.log.dir system property, three options
		// come from enabled custom flags, one flag is fixed at false, and the last argument is
		// true only when the layout value is "NOVO".
		String fileZip = BGMApplication.getInstance().executaExportacao(datInicial.getValue(), datFinal.getValue(),
				System.getProperty("jboss.server.log.dir"), empresaId, puntoVentaId, con, getPathExternoGravacaoArquivo(),
				ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_INCLUI_TIPO_PAGAMENTO_TURISMO_BGM.getDescricao()), false,
				ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_COD_RECEITA_FIXO_BGM.getDescricao()),
				ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_RECEITA_DESPESAS_OURO_PRATA.getDescricao()),
				layoutRelatorio.equals("NOVO"));

		// Only a missing constant reaches the download branch; a blank but present value still
		// shows the server message, unlike doAfterCompose, which checks for blank.
		if (getPathExternoGravacaoArquivo() != null) {
			Messagebox.show(Labels.getLabel("relatorioArquivoBGMController.arquivoGeradoNoServidor.value"), Labels.getLabel("relatorioArquivoBGMController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
		} else {
			try {
				// The returned path is downloaded only if the file exists, with its content type
				// taken from the file name, and it is deleted afterward in either case.
				File filez = new File(fileZip);
				log.info(filez.exists());
				if (filez.exists()) {
					log.debug("download dos arquivos");
					FileInputStream inputStream = new FileInputStream(filez);
					Filedownload.save(inputStream, new MimetypesFileTypeMap().getContentType(filez), filez.getName());
				}
				filez.delete();
			} finally {
				// Closed here once the download is handled; the outer finally covers every other path.
				con.close();
			}
		}
		} finally {
			con.close();
		}
	}

	/**
	 * Returns null when the constant is missing, otherwise its stored value as is.
	 */
	private String getPathExternoGravacaoArquivo() {
		Constante path = constanteService.buscarPorNomeConstante("LOCALIZACAO_ARQUIVO_BGM");
		if (path == null) {
			return null;
		} else {
			return path.getValorconstante();
		}
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}
	
}
