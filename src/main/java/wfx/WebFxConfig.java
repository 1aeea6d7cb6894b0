package wfx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared configuration. The first getInstance call decides which file is loaded.
 */
public class WebFxConfig {
    
    private static WebFxConfig instance;

    /**
     * Booléen vrai ou faux qui indique si la configuration s'est bien initialisé.
     */
    protected boolean ini = false;
    
    /**
     * Chemin vers le fichier de configuration.
     */
    protected String path = "file/webfx/config.json";
    
    /**
     * Objet JSON retenant toute la configuration.
     */
    protected JSONObject json;
    
    /**
     * La méthode permet de récupérer l'instance unique de la classe WebFxConfig.
     * @return L'instance de la classe WebFxConfig
     * @throws IllegalArgumentException La configuration par défaut peut ne pas fonctionner. Donne la cause de l'erreur. Par défaut, la classe charge le fichier file/webfx/config.json
     */
    public static WebFxConfig getInstance() throws IllegalArgumentException {
        if (instance == null) {
            instance = new WebFxConfig();
        }
        return instance;
    }
    
    /**
     * La méthode permet de changer de chemin le fichier de configuration avant d'en récupérer l'instance unique de la classe WebFxConfig.
     * @param cfgPath L'emplacement du fichier de configuration.
     * @return L'instance de la classe WebFxConfig
     * @throws IllegalArgumentException Le chemin spécifié semble ne pas fonctionner ou alors la configuration à utiliser est inutilisable. Donne la cause de l'erreur.
     */
    public static WebFxConfig getInstance(String cfgPath) throws IllegalArgumentException {
        // cfgPath is used only when no instance exists yet. Later calls return the existing
        // instance and ignore it.
        if (instance == null) 
            instance = new WebFxConfig(cfgPath); 
        return instance;
    }
    
    
    /**
     * Construction de la classe avec le chemin inscrit dans l'attribut path.
     * @throws IllegalArgumentException Problème avec le chemin ou la configuration. Donne la cause de l'erreur
     */
    private WebFxConfig() {
        
        // Si le fichier ini peut être chargé
        if(path != null) {
            // If reading or parsing throws, instance is never assigned, so a later getInstance
            // call tries again.
            ini = true;
            String content = fileGetContent(this.path);
            if(content == null) throw new IllegalArgumentException("Fichier introuvable");
            try {
                this.json = new JSONObject(content);
            } catch(JSONException ex) {
                throw new IllegalArgumentException("JSON invalide");
            }
        }
    }
    
    /**
     * Construction de la classe avec un chemin quelconque
     * 
     * @param configPath Chemin du fichier de configuration à charger.
     * @throws IllegalArgumentException Problème avec le chemin ou la configuration. Donne la cause de l'erreur
     */
    private WebFxConfig(String configPath) {
        
        // Si le fichier ini peut être chargé
        File f = new File(configPath);
        if(f.exists() && f.canRead()) {
            ini = true;
            this.path = configPath;
            String content = fileGetContent(this.path);
            if(content == null) throw new IllegalArgumentException("Fichier introuvable");
            try {
                this.json = new JSONObject(content);
            } catch(JSONException ex) {
                throw new IllegalArgumentException("JSON invalide");
            }
        } else {
            // Here a missing or unreadable file is rejected before any read is attempted.
            throw new IllegalArgumentException("Fichier introuvable");
        }
    }
    
    /**
     * A utiliser pour configurer l'interface graphique avec un objet WebFx.
     * 
     * @param wfx   Objet de la classe WebFx à configurer.
     */
    public void setUpWebFx(WebFx wfx) {
        // When ini is true, json is non-null, because both constructors throw before finishing
        // otherwise.
        if(!this.ini) return;
        if(this.json.has("title")) 
            wfx.setTitle(this.json.getString("title"));
        if(this.json.has("defaultHtml")) {
            JSONObject jo = this.json.getJSONObject("defaultHtml");
            // defaultHtml must hold both "file" and "html". A missing key makes org.json throw
            // JSONException.
            if(jo.getBoolean("file")) {
                wfx.setHtmlFile(jo.getString("html"));
            } else {
                wfx.setHtml(jo.getString("html"));
            }
                
        }
        if(this.json.has("icon")) 
            wfx.setIcon(this.json.getString("icon"));
        // The size is applied only when both width and height are present. One alone is ignored.
        if(this.json.has("width") && this.json.has("height"))
            wfx.setSize(this.json.getInt("width"), this.json.getInt("height"));
        if(this.json.has("zoom")) 
            wfx.setZoom(this.json.getDouble("zoom"));
    }
    
    /**
     * Fonction qui charge un fichier et l'encode en chaine de caractères.
     * 
     * @param   path     Chemin où se situe le fichier à charger.
     * @return           Contenu du fichier ou null si le fichier n'existe pas ou ne peut être lu.
     */
    private String fileGetContent(String path) {
        File f = new File(path);
        if(f.exists() && f.canRead()) {
            String fileContent = "";
            try {
                BufferedReader br = new BufferedReader(new FileReader(f));
                String buf; 
                while((buf = br.readLine()) != null) {
                    // Lines are joined without separators. For example, "{" and "\"a\":1}" become
                    // "{\"a\":1}".
                    fileContent += buf;
                }
                br.close();
            } catch (FileNotFoundException ex) {
                System.err.println("Le fichier est introuvable : " + ex.getMessage());
                // Returning null makes the constructors report "Fichier introuvable" instead of
                // the read error.
                return null;
            } catch (IOException ex) {
                System.err.println("Impossible de lire le fichier : " + ex.getMessage());
                return null;
            }
            return fileContent;
        } else {
            return null;
        }
    }
    
}
