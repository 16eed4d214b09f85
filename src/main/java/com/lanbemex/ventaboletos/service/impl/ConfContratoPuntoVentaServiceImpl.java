/*
 * Manages contract settings for a point of sale and fills an HTML contract template. The read
 * methods delegate to the injected DAO. The write methods first stamp the logged-in user id, the
 * current time and the active flag, and deletion is done as an update that sets the flag to false.
 * To build a contract, a caller fetches a ConfLayoutContratoVO with
 * buscarInformacoesPontoVendaparaGerarContratos and passes it with the template to formatarLayout.
 * That method substitutes the placeholders, re-encodes the text and wraps it between an XHTML
 * header and a closing html tag.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfContratoPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.ConfContratoPuntoVenta;
import com.lanbemex.ventaboletos.service.ConfContratoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfLayoutContratoVO;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("confContratoPuntoVentaService")
public class ConfContratoPuntoVentaServiceImpl implements ConfContratoPuntoVentaService {


	/**
	 * Injected by Spring; every method of this class goes through it.
	 */
	@Autowired
	private ConfContratoPuntoVentaDAO confContratoPuntoVentaDAO;

	@Override
	public List<ConfContratoPuntoVenta> obtenerTodos() {
		return confContratoPuntoVentaDAO.obtenerTodos();
	}

	@Override
	public ConfContratoPuntoVenta obtenerID(Integer id) {
		return confContratoPuntoVentaDAO.obtenerID(id);
	}

	/**
	 * Runs in a Spring transaction. The user, time and active stamps are set on the passed entity
	 * itself, so the caller's object is changed as well as the saved row.
	 */
	@Override
	@Transactional
	public ConfContratoPuntoVenta suscribir(ConfContratoPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return confContratoPuntoVentaDAO.suscribir(entidad);
	}

	/**
	 * Same stamping as suscribir, so an update also reactivates the entity by forcing the active
	 * flag to TRUE.
	 */
	@Override
	@Transactional
	public ConfContratoPuntoVenta actualizacion(ConfContratoPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return confContratoPuntoVentaDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: nothing is removed, and the entity is updated with the active flag set to
	 * false, stamped with the current user and time.
	 */
	@Override
	@Transactional
	public void borrar(ConfContratoPuntoVenta entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		confContratoPuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	public ConfLayoutContratoVO buscarInformacoesPontoVendaparaGerarContratos(
			Integer puntoVentaId, Integer empresaId) {

		return confContratoPuntoVentaDAO.buscarInformacoesPontoVendaparaGerarContratos(puntoVentaId, empresaId);
	}

	/**
	 * Builds the document in three steps whose order matters: the header first, then the
	 * substituted and re-encoded template, then the closing html tag that matches the one opened
	 * by criarCabecalho.
	 */
	@Override
	public String formatarLayout(ConfLayoutContratoVO confLayoutContratoVO, String html) {

		StringBuilder htmlFormatado = new StringBuilder();

		this.criarCabecalho(htmlFormatado);

		// Each replace swaps every occurrence of its placeholder, one after another, so a value
		// that itself contains a later placeholder such as {rua} gets substituted again. Fields
		// passed without a null check must be non-null, since String.replace throws
		// NullPointerException on a null replacement. Missing optional text and a missing opening
		// date become an empty string, and missing money values become "0".
		html = html
		.replace("{nomeLocalidade}", confLayoutContratoVO.getNomeLocalidade())
		.replace("{CNPJ}", confLayoutContratoVO.getCNPJ())
		.replace("{dataAbertura}", confLayoutContratoVO.getDataAbertura()!=null ?DateUtil.getStringDate(confLayoutContratoVO.getDataAbertura(), "dd/MM/yyyy"):"")
		.replace("{razaoSocial}", confLayoutContratoVO.getRazaoSocial())
		.replace("{nomeCidade}", confLayoutContratoVO.getNomeCidade())
		.replace("{email}", confLayoutContratoVO.getEmail())
		.replace("{codigoPostal}", confLayoutContratoVO.getCodigoPostal())
		.replace("{numero}", confLayoutContratoVO.getNumero()!=null ? confLayoutContratoVO.getNumero() : "")
		.replace("{passagemAlta}", 
				confLayoutContratoVO.getPassagemAlta()!= null? MoneyHelper.getValor(confLayoutContratoVO.getPassagemAlta()) : "0")
		.replace("{passagemBaixa}", 
				confLayoutContratoVO.getPassagemBaixa()!= null? MoneyHelper.getValor(confLayoutContratoVO.getPassagemBaixa()) : "0")
		.replace("{seguroObrigatorioBaixa}", 
				confLayoutContratoVO.getSeguroObrigatorioBaixa()!= null? MoneyHelper.getValor(confLayoutContratoVO.getSeguroObrigatorioBaixa()) : "0")
		.replace("{seguroObrigatorioAlta}", 
				confLayoutContratoVO.getSeguroObrigatorioAlta()!= null? MoneyHelper.getValor(confLayoutContratoVO.getSeguroObrigatorioAlta()) : "0")
		.replace("{valorVendaGapBaixa}", 
				confLayoutContratoVO.getValorVendaGapBaixa()!= null? MoneyHelper.getValor(confLayoutContratoVO.getValorVendaGapBaixa()) : "0")
		.replace("{valorVendaGapAlta}", 
				confLayoutContratoVO.getValorVendaGapAlta()!= null? MoneyHelper.getValor(confLayoutContratoVO.getValorVendaGapAlta()) : "0")
		.replace("{valorVendaGapBaixaImp}", 
				confLayoutContratoVO.getValorVendaGapBaixaImp()!= null? MoneyHelper.getValor(confLayoutContratoVO.getValorVendaGapBaixaImp()) : "0")
		.replace("{valorVendaGapAltaImp}", 
				confLayoutContratoVO.getValorVendaGapAltaImp()!= null? MoneyHelper.getValor(confLayoutContratoVO.getValorVendaGapAltaImp()) : "0")
		.replace("{seguroBaixa}", 
				confLayoutContratoVO.getSeguroBaixa()!= null? MoneyHelper.getValor(confLayoutContratoVO.getSeguroBaixa()) : "0")
		.replace("{seguroAlta}", 
				confLayoutContratoVO.getSeguroAlta()!= null? MoneyHelper.getValor(confLayoutContratoVO.getSeguroAlta()) : "0")
		.replace("{outrosBaixa}", 
				confLayoutContratoVO.getOutrosBaixa()!= null? MoneyHelper.getValor(confLayoutContratoVO.getOutrosBaixa()) : "0")
		.replace("{outrosAlta}", 
				confLayoutContratoVO.getOutrosAlta()!= null? MoneyHelper.getValor(confLayoutContratoVO.getOutrosAlta()) : "0")
		.replace("{excessoBaixa}", 
				confLayoutContratoVO.getExcesssoBaixa()!= null? MoneyHelper.getValor(confLayoutContratoVO.getExcesssoBaixa()) : "0")
		.replace("{excessoAlta}", 
				confLayoutContratoVO.getExcesssoAlta()!= null? MoneyHelper.getValor(confLayoutContratoVO.getExcesssoAlta()) : "0")
		.replace("{nomeTitular}", confLayoutContratoVO.getNomeTitular())
		.replace("{nomeBanco}", confLayoutContratoVO.getNomeBanco())
		.replace("{numeroAgencia}", confLayoutContratoVO.getNumeroAgencia())
		.replace("{numeroConta}", confLayoutContratoVO.getNumeroConta())
		.replace("{tipoSocio}", confLayoutContratoVO.getTipoSocio()!=null ? confLayoutContratoVO.getTipoSocio(): "")
		.replace("{bairro}", confLayoutContratoVO.getBairro() !=null ? confLayoutContratoVO.getBairro() : "")
		.replace("{rua}", confLayoutContratoVO.getRua()!=null ? confLayoutContratoVO.getRua() : "");


		// Only the template body is re-encoded; the header and closing tag are plain ASCII, which
		// reads the same in both encodings.
		htmlFormatado.append(formatarUTF(html));
		htmlFormatado.append("</html>");

		return htmlFormatado.toString();
	}

	/**
	 * Writes the XML declaration, the XHTML 1.0 Transitional doctype and the opening html tag into
	 * the shared builder, so it must run before any body text is appended.
	 */
	private void criarCabecalho(StringBuilder htmlFormatado) {

		htmlFormatado.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
		htmlFormatado.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
		htmlFormatado.append("<html>");

	}

	/**
	 * Takes the UTF-8 bytes of the text and reads them back as ISO-8859-1, giving one character
	 * per byte. ASCII text is unchanged, but ç, encoded as C3 A7, turns into the two characters
	 * Ã§.
	 */
	private String formatarUTF(String html){

		String output = "";

		try {
			output = new String(html.getBytes("UTF-8"), "ISO-8859-1");

		} catch (UnsupportedEncodingException e) {

			// If the encoding lookup fails, the stack trace is printed and the empty output is
			// returned, leaving only the header and closing tag in the document.
			e.printStackTrace();
		}

		return output;
	}

}
