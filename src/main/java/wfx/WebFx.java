package wfx;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.image.Image;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import netscape.javascript.JSObject;

/** Fenêtre web ; la page appelle bridge sous le nom bs ; ini : page chargée ; wait : dialogue ouvert. */
public class WebFx implements Runnable {

    public static AtomicBoolean ini = new AtomicBoolean(), wait = new AtomicBoolean();
    public Object bridge;
    private Stage stage;
    private WebView view;

    /** Ouvre la fenêtre selon la configuration. */
    @Override
    public void run() {
        Platform.startup(() -> {
            stage = new Stage();
            view = new WebView();
            view.getEngine().getLoadWorker().stateProperty().addListener((o, old, state) -> {
                if(state == Worker.State.SUCCEEDED) {
                    ((JSObject) view.getEngine().executeScript("window")).setMember("bs", bridge);
                    ini.set(true);
                }
            });
            stage.setScene(new Scene(view));
            stage.show();
            WebFxConfig.getInstance().setUpWebFx(this);
        });
    }

    /** Titre de la fenêtre. */
    public void setTitle(String title) {
        stage.setTitle(title);
    }

    /** Charge un fichier HTML. */
    public void setHtmlFile(String path) {
        view.getEngine().load(new File(path).toURI().toString());
    }

    /** Charge une page HTML. */
    public void setHtml(String html) {
        view.getEngine().loadContent(html);
    }

    /** Icône de la fenêtre. */
    public void setIcon(String path) {
        stage.getIcons().add(new Image(new File(path).toURI().toString()));
    }

    /** Taille de la fenêtre. */
    public void setSize(int width, int height) {
        stage.setWidth(width);
        stage.setHeight(height);
    }

    /** Zoom de la page. */
    public void setZoom(double zoom) {
        view.setZoom(zoom);
    }

    /** Charge une page HTML depuis n'importe quel fil. */
    public void loadHtml(String html) {
        Platform.runLater(() -> setHtml(html));
    }

    /** Affiche un dialogue ; wait reste vrai jusqu'à sa fermeture. */
    public void alert(String title, String message) {
        wait.set(true);
        while(!ini.get()) {}
        Platform.runLater(() -> {
            Alert alert = new Alert(Alert.AlertType.ERROR, message);
            alert.setTitle(title);
            alert.setHeaderText(null);
            alert.showAndWait();
            wait.set(false);
        });
    }

    /** Ferme l'interface web. */
    public void end() {
        Platform.exit();
    }

}
