/*
 * Builds two lists of print coordinates for a ticket layout and downloads them together as a
 * properties file. One list holds selectable fields with a row, a column and an optional size. The
 * other holds numbered free-text messages. doAfterCompose zeroes the inputs, creates both lists
 * and sets their renderers, and it must run before any handler, because every add, remove and save
 * handler uses those lists. Add and remove handlers change a list and then pass it back to its
 * listbox with setData. onChange$txtLayout works out a row and column from pasted text and fills
 * the field inputs for the next add.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfigCoordenadas;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfigLayoutImpressaoBoleto;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfigLayoutImpressaoBoletoMensagem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Textbox;

/**
 * Controller para a tela de configuração do layout de impressão do boleto
 * 
 * @see org.zkoss.zk.ui.util.GenericForwardComposer
 * 
 */
@Controller("configLayoutImpressaoBoletoController")
@Scope("prototype") /**Scope prototype, desta forma uma nova instancia será criada para cada tela aberta. **/
public class ConfigLayoutImpressaoBoletoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	// ==============================//
	// --------- Componentes --------//
	// ==============================//
	
	private MyListbox campoCoordenadasList;
	private MyListbox campoCoordenadasMensagemList;
	
	private Combobox cmbCampo;

	private Intbox txtLinha;
	private Intbox txtColuna;
	private Intbox txtTamanho;
	private Intbox txtLinhaMensagem;
	private Intbox txtColunaMensagem;
	private Textbox txtLayout;
	private Textbox txtMensagem;

	/**
	 * Working row and column shared by doAfterCompose and onChange$txtLayout; the add handlers
	 * read the input boxes instead of these fields.
	 */
	private Integer linha;
	private Integer coluna;
	/**
	 * Field entries in the order they were added; the save handler writes them first.
	 */
	private List<ConfigCoordenadas> lsConfigCoordenadas;
	/**
	 * Message entries, each with campo getMensagem followed by its index; these are written after
	 * the field entries.
	 */
	private List<ConfigCoordenadas> lsConfigCoordenadasMensagens;

	// =============================================//
	// ---------- Inicializacao / Eventos ----------//
	// =============================================//

	/**
	 * Método chamado quando o componente (window) é criado
	 * 
	 * @param comp
	 *            componente (window)
	 * @throws Exception
	 *             exceção
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		linha = 0;
		coluna = 0;
		txtLinha.setValue(linha);
		txtColuna.setValue(coluna);
		
		txtLinhaMensagem.setValue(linha);
		txtColunaMensagem.setValue(coluna);

		lsConfigCoordenadas = new ArrayList<ConfigCoordenadas>();
		lsConfigCoordenadasMensagens = new ArrayList<ConfigCoordenadas>();
		
		campoCoordenadasList.setItemRenderer(new RenderConfigLayoutImpressaoBoleto());
		campoCoordenadasMensagemList.setItemRenderer(new RenderConfigLayoutImpressaoBoletoMensagem());

	}

	// =============================================//
	// ---------- Controle Fluxo passagem ----------//
	// =============================================//

	public void onClick$btnSalvar(Event ev) throws IOException {
		StringBuilder txt = new StringBuilder();
		
		// Joins the field entries and then the message entries, so the file lists fields first and
		// each group keeps its add order.
		List<ConfigCoordenadas> lsArquivo = new ArrayList<ConfigCoordenadas>();
		lsArquivo.addAll(lsConfigCoordenadas);
		lsArquivo.addAll(lsConfigCoordenadasMensagens);
		
		for (ConfigCoordenadas c : lsArquivo) {
			// Each entry becomes key=value lines keyed by its campo; for example campo getData at
			// row 3, column 10 with no size gives getData.linha=3 and getData.coluna=10.
			txt.append(c.getCampo()).append(".linha=").append(c.getLinha()).append("\n");
			txt.append(c.getCampo()).append(".coluna=").append(c.getColuna()).append("\n");
			if (c.getTamanho() != null) {
				txt.append(c.getCampo()).append(".tamanho=").append(c.getTamanho()).append("\n");
			}
			// Message entries add their text under .str; the test is a substring match, so any
			// campo containing getMensagem gets this line.
			if (c.getCampo().contains("getMensagem")) {
				txt.append(c.getCampo()).append(".str=").append(c.getMensagem()).append("\n");
			}
		}

		String nomeArquivo = "coordenadas";
		// The temp file only holds the bytes on their way out; the browser receives them under the
		// name coordenadas.properties.
		File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");

		FileOutputStream stream = new FileOutputStream(fNomeArquivo);
		stream.flush();
		// getBytes with no argument uses the platform default charset.
		stream.write(txt.toString().getBytes());
		stream.close();

		InputStream is = new FileInputStream(fNomeArquivo);
		Filedownload.save(is, "application/properties", "coordenadas.properties");
		// The temp file is deleted once Filedownload.save has been given the stream.
		fNomeArquivo.delete();
	}


	public void onClick$btnAddCampoCoordenadas(Event ev) {
		// VAZIO marks that no combobox item is selected; text typed into the combobox without
		// choosing an item leaves campo as VAZIO, and the entry is rejected.
		String campo = "VAZIO";
		String lbCampo = cmbCampo.getText();
		Comboitem cbiCampo = cmbCampo.getSelectedItem();

		if (cbiCampo != null) {
			campo = (String) cbiCampo.getValue();
		}

		// These locals hide the linha and coluna fields, which stay unchanged here.
		Integer linha = txtLinha.getValue();
		Integer coluna = txtColuna.getValue();
		Integer tamanho = txtTamanho.getValue();

		ConfigCoordenadas configCoordenadas = new ConfigCoordenadas();
		configCoordenadas.setLbCampo(lbCampo);
		configCoordenadas.setCampo(campo);
		configCoordenadas.setLinha(linha);
		configCoordenadas.setColuna(coluna);
		configCoordenadas.setTamanho(tamanho);

		// An entry is added only when a field is chosen and a row and a column are given; size may
		// be null; duplicates are detected through ConfigCoordenadas equality.
		if (!campo.equals("VAZIO") && linha != null && coluna != null && !lsConfigCoordenadas.contains(configCoordenadas)) {
			lsConfigCoordenadas.add(configCoordenadas);
			campoCoordenadasList.setData(lsConfigCoordenadas);

			// The inputs are cleared only on success, so a rejected entry keeps its values for
			// correction.
			cmbCampo.setSelectedItem(null);
			txtLinha.setValue(null);
			txtColuna.setValue(null);
			txtTamanho.setValue(null);
		}

	}

	public void onClick$btnRemoverCampoCoordenadas(Event ev) {
		ConfigCoordenadas configCoordenadas = (ConfigCoordenadas) campoCoordenadasList.getSelected();
		// If getSelected gives null, ArrayList.remove finds no null element and the list stays
		// unchanged.
		lsConfigCoordenadas.remove(configCoordenadas);
		campoCoordenadasList.setData(lsConfigCoordenadas);
	}

	public void onClick$btnAddCampoCoordenadasMensagem(Event ev) {
		
		Integer linha = txtLinhaMensagem.getValue();
		Integer coluna = txtColunaMensagem.getValue();
		// The current list size numbers the new message: with two messages listed, the next one is
		// labelled Mensagem 2 with campo getMensagem2.
		Integer qtdeMensagens = lsConfigCoordenadasMensagens.size();

		ConfigCoordenadas configCoordenadas = new ConfigCoordenadas();
		configCoordenadas.setLbCampo("Mensagem " + qtdeMensagens);
		configCoordenadas.setCampo("getMensagem" + qtdeMensagens);
		configCoordenadas.setLinha(linha);
		configCoordenadas.setColuna(coluna);
		configCoordenadas.setMensagem(txtMensagem.getValue());

		// Only row and column are required; the message text may be empty.
		if (linha != null && coluna != null && !lsConfigCoordenadasMensagens.contains(configCoordenadas)) {
			lsConfigCoordenadasMensagens.add(configCoordenadas);
			campoCoordenadasMensagemList.setData(lsConfigCoordenadasMensagens);

			txtLinhaMensagem.setValue(null);
			txtColunaMensagem.setValue(null);
			txtMensagem.setValue(null);
		}

	}

	public void onClick$btnRemoverCampoCoordenadasMensagem(Event ev) {
		ConfigCoordenadas configCoordenadas = (ConfigCoordenadas) campoCoordenadasMensagemList.getSelected();
		lsConfigCoordenadasMensagens.remove(configCoordenadas);
		campoCoordenadasMensagemList.setData(lsConfigCoordenadasMensagens);
	}

	public void onChange$txtLayout(InputEvent ev) {
		linha = 0;
		coluna = 0;

		String teste = txtLayout.getValue();
		// Counts over the whole text, not per line: each newline adds a row, and every other
		// character, carriage returns included, adds a column.
		char[] array = teste.toCharArray();

		for (char c : array) {
			if (c == '\n') {
				linha = linha + 1;
			} else {
				coluna = coluna + 1;
			}
		}

		txtLinha.setValue(linha);

		// Integer division halves the character count; for the text ab, newline, cd the loop gives
		// row 1 and 4 characters, so the column is 2.
		coluna = coluna / 2;
		txtColuna.setValue(coluna);

		// Clearing the box lets the next paste start a fresh count.
		txtLayout.setText("");

	}

	public void onUpload(UploadEvent event) throws IOException {

		Media media = event.getMedia();

		Properties props = new Properties();

		InputStream in = media.getStreamData();
		// Parses the upload in java.util.Properties key=value format into a local object; the
		// stream is closed after loading.
		props.load(in);
		in.close();

	}

}
