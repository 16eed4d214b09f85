package com.lanbemex.ventaboletos.enums;

import org.apache.commons.lang.StringUtils;
import org.brazilutils.br.cpfcnpj.Cnpj;
import org.brazilutils.br.cpfcnpj.Cpf;
import org.brazilutils.validation.ValidationException;

public enum TipoIdentificacionDoc {

	RG(1),
	CPF(2),
	CI(12),
	PASPT(13),
	RUT(14),
	DOCX(22),
	CNPJ(15),
	CN(23),
	RNE(24),
	DOC_IDOSO(25),
	DNI(26),
	RE_PM(27),
	D_FISICO(28),
	J_CARENTE(29),
	GRATUIDADE(30),
	NIS(31),
	PASSELIVRE(32),
	ID_JOVEM(33),
	TODOS(0);
	
	/**
	 * Numeric code per type; getById and getDescricao match the same numbers by hand rather than
	 * reading this field.
	 */
	private Integer id;

	private TipoIdentificacionDoc(Integer id){
		this.id = id;
	}
	
	public Integer getId() {
		return id;
	}
	
	public static TipoIdentificacionDoc getById(Byte id) {
		if(id == null) {
			return null;
		}
		
		TipoIdentificacionDoc tmp = null;
		switch (id) {
		case 1:
			tmp = TipoIdentificacionDoc.RG;
			break;
		case 2:
			tmp = TipoIdentificacionDoc.CPF;
			break;
		case 12:
			tmp = TipoIdentificacionDoc.CI;
			break;
		case 13:
			tmp = TipoIdentificacionDoc.PASPT;
			break;
		case 14:
			tmp = TipoIdentificacionDoc.RUT;
			break;
		case 22:
			tmp = TipoIdentificacionDoc.DOCX;
			break;
		case 15:
			tmp = TipoIdentificacionDoc.CNPJ;
			break;
		case 23:
			tmp = TipoIdentificacionDoc.CN;
			break;
		case 24:
			tmp = TipoIdentificacionDoc.RNE;
			break;
		case 25:
			tmp = TipoIdentificacionDoc.DOC_IDOSO;
			break;
		case 26:
			tmp = TipoIdentificacionDoc.DNI;
			break;
		case 27:
			tmp = TipoIdentificacionDoc.RE_PM;
			break;
		case 28:
			tmp = TipoIdentificacionDoc.D_FISICO;
			break;
		case 29:
			tmp = TipoIdentificacionDoc.J_CARENTE;
			break;
		case 30:
			tmp = TipoIdentificacionDoc.GRATUIDADE;
			break;
		case 31:
			tmp = TipoIdentificacionDoc.NIS;
			break;
		case 32:
			tmp = TipoIdentificacionDoc.PASSELIVRE;
			break;
		case 33:
			tmp = TipoIdentificacionDoc.ID_JOVEM;
			break;
		}
		
		return tmp;
	}

	public static TipoIdentificacionDoc[] getTodos() {
		return new TipoIdentificacionDoc[] {RG, CPF, CI, PASPT, RUT, DOCX, CNPJ, CN, RNE, DOC_IDOSO, DNI, RE_PM, D_FISICO, J_CARENTE, GRATUIDADE, NIS, PASSELIVRE, ID_JOVEM};
	}
	
	/**
	 * Unlike getById, also accepts 10 as RG and 11 as CPF; null gives null and unknown ids give an
	 * empty string.
	 */
	public static String getDescricao(Byte id) {
		if(id == null) {
			return null;
		}
		
		String descricao = "";
		switch (id) {
		case 1:
		case 10:
			descricao = "RG";
			break;
		case 2:
		case 11:
			descricao = "CPF";
			break;
		case 12:
			descricao = "CI"; 
			break;
		case 13:
			descricao = "PASPT"; 
			break;
		case 14:
			descricao = "RUT"; 
			break;
		case 22:
			descricao = "DOCX";
			break;
		case 15:
			descricao = "CNPJ";
			break;
		case 23:
			descricao = "CN";
			break;
		case 24:
			descricao = "RNE";
			break;
		case 25:
			descricao = "DOC_IDOSO";
			break;
		case 26:
			descricao = "DNI";
			break;
		case 27:
			descricao = "RE_PM";
			break;
		case 28:
			descricao = "D_FISICO";
			break;
		case 29:
			descricao = "J_CARENTE";
			break;
		case 30:
			descricao = "GRATUIDADE";
			break;
		case 31:
			descricao = "NIS";
			break;
		case 32:
			descricao = "PASSELIVRE";
			break;
		case 33:
			descricao = "ID_JOVEM";
			break;
		default:
			descricao = "";
			break;
		}
		
		// Caps the label at 10 characters; GRATUIDADE and PASSELIVRE are exactly 10, so none of
		// the current labels is cut.
		return descricao.length() > 10 ?  descricao.substring(0, 10) : descricao;
	}
	
	
	public static TipoIdentificacionDoc[] getTipoDocExcluindoCPF() {
		return new TipoIdentificacionDoc[] { RG, CI, PASPT, RUT, DOCX, CNPJ, CN, RNE, DOC_IDOSO, DNI, RE_PM, NIS, PASSELIVRE, ID_JOVEM, D_FISICO, J_CARENTE };
	}
	
	public static TipoIdentificacionDoc getTipo(String descTipoDoc) {
		if(descTipoDoc != null) {
			if(descTipoDoc.equals("RG")) {
				return RG;
			} else if(descTipoDoc.equals("CPF")) {
				return CPF;
			} else if(descTipoDoc.equals("CI")) {
				return RG;
			} else if(descTipoDoc.equals("PASPT")) {
				return PASPT;
			} else if(descTipoDoc.equals("RUT")) {
				return RUT;
			} else if(descTipoDoc.equals("DOCX")) {
				return DOCX;
			} else if(descTipoDoc.equals("CNPJ")) {
				return CNPJ;
			} else if(descTipoDoc.equals("CN")) {
				return CN;
			} else if(descTipoDoc.equals("RNE")) {
				return RNE;
			} else if(descTipoDoc.equals("DOC_IDOSO")) {
				return DOC_IDOSO;
			} else if(descTipoDoc.equals("DNI")) {
				return DNI;
			} else if(descTipoDoc.equals("RE_PM")) {
				return RE_PM;
			} else if(descTipoDoc.equals("NIS")) {
				return NIS;
			} else if(descTipoDoc.equals("PASSE_LIVRE") || descTipoDoc.equals("PASSELIVRE")) {
				return PASSELIVRE;
			} else if(descTipoDoc.equals("ID_JOVEM")) {
				return ID_JOVEM;
			} else if(descTipoDoc.equals("D_FISICO")) {
				return D_FISICO;
			} else if(descTipoDoc.equals("J_CARENTE")) {
				return J_CARENTE;
			}
		} 
		return null;
	}

	/**
	 * Relies wholly on getTipo, so labels it does not recognize, such as GRATUIDADE, count as
	 * absent.
	 */
	public static boolean isExisteTipoIdentificacionDoc(String descTipoDoc) {
		return getTipo(descTipoDoc) != null;
	}
	
	/**
	 * The whole trimmed value must hold at least two digits and begin either with a digit or with
	 * a run of letters followed by a digit; for example 12 and AB1X2 pass, while 1, A-12 and null
	 * fail.
	 */
	public static boolean isRGBPeValido(String rgOuPaspt){
		return rgOuPaspt == null ? false : rgOuPaspt.trim().matches("\\d.*\\d.*|[a-zA-Z]+\\d.*\\d.*");
	}
	
	public static boolean isCPFValido(String cpf){
		try {
			// Blank or null input is replaced by an empty string so trim never runs on null; a
			// ValidationException from the library validator becomes false.
			cpf = StringUtils.isBlank(cpf) ? "" : cpf;
			Cpf cpfValidador = new Cpf(cpf.trim());
			return cpfValidador.isValid();
		} catch (ValidationException e) {
			return false;
		} 
	}
	
	public static boolean isCNPJValido(String cnpj){
		try {
			// Same null and blank handling as isCPFValido, with the check delegated to the CNPJ
			// validator.
			cnpj = StringUtils.isBlank(cnpj) ? "" : cnpj;
			Cnpj cnpjValidador = new Cnpj(cnpj.trim());
			return cnpjValidador.isValid();
		} catch (ValidationException e) {
			return false;
		} 
	}
	
	/**
	 * Dots and a hyphen are accepted as separators; the last character is the check digit and the
	 * rest must parse as an int, so null, a one-character value, letters in the body or a body
	 * above Integer.MAX_VALUE all land in a catch and return false.
	 */
	public static boolean isRUTValido(String rut) {
		
		boolean validacion = false;
        try {
	        rut =  rut.toUpperCase();
	        rut = rut.replace(".", "");
	        rut = rut.replace("-", "");
	        int rutAux = Integer.parseInt(rut.substring(0, rut.length() - 1));
	        
	        char dv = rut.charAt(rut.length() - 1); 
	        
	        // Walks the body from its last digit, weighting digits 9, 8, 7, 6, 5, 4 and repeating,
	        // with a running sum modulo 11 seeded with 1; for body 12, s = (1+2*9)%11 = 8, then
	        // (8+1*8)%11 = 5.
	        int m = 0, s = 1;
	        for (; rutAux != 0; rutAux /= 10) {
	            s = (s + rutAux % 10 * (9 - m++ % 6)) % 11;
	        }
	        // An s from 1 to 10 maps to characters 0 to 9 via s + 47 and an s of 0 maps to K (75),
	        // which is why the input is upper-cased first; so 12-4 is valid.
	        if (dv == (char) (s != 0 ? s + 47 : 75)) {
	            validacion = true;
	        }
        } 
        catch (java.lang.NumberFormatException e) {} 
        catch (Exception e) {} 
		
        return validacion;
	}
	
	/**
	 * numDoc must not be null, since replaceAll is called on it. Only its digits are checked: one
	 * to three digits fail, letters with no digit fail, and an empty or blank input passes; for
	 * example AB12 fails and X1234 passes.
	 */
	public static boolean isPASPTValido(String numDoc){
		String paspt = numDoc.replaceAll("[^\\d]", "");
		if(!StringUtils.isBlank(paspt) && paspt.length() < 4){
			return false;
		}
		if(StringUtils.isBlank(paspt) && !StringUtils.isBlank(numDoc)){
			return false;
		}
		return true;
	}
	
	public static TipoIdentificacionDoc[] buscarComboSegundoTipoDocumentoRemovendoDocumentoSelecionadoTipoIdentificacionDoc(TipoIdentificacionDoc tipoIdentificacionDoc){
		if(tipoIdentificacionDoc == null){
			return null;
		}

		TipoIdentificacionDoc[] tipoIdentificacionDocs = new TipoIdentificacionDoc[values().length - 1];
		int j = 0;
		for (int i = 0; i < values().length; i++) {
			if (!tipoIdentificacionDoc.getId().equals(values()[i].getId())) {
				tipoIdentificacionDocs[j] = values()[i];
				j++;
			}
		}
		return tipoIdentificacionDocs;
	}
}
